/*
 * Main action that carries the InitModel for an action bottom sheet; the sheet coroutines build
 * one and hand it to the view model's dispatchAction.
 */
package app.actions;

import app.permissions.InitModel;
import kotlin.jvm.internal.Intrinsics;

public final class ShowActionBottomSheet implements MainAction {

    public final InitModel initModel;

    public ShowActionBottomSheet(InitModel initModel) {
        this.initModel = initModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowActionBottomSheet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initModel, ((ShowActionBottomSheet) obj).initModel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Unlike equals, this calls hashCode on the model directly, so it expects a non-null
        // initModel.
        return this.initModel.hashCode();
    }

    public final String toString() {
        return "ShowActionBottomSheet(initModel=" + this.initModel + ")";
    }
}
