/*
 * Main action that carries the model for the upgrade bottom sheet; equality, hash and text form
 * all depend on that single model, which may be null.
 */
package app.actions;

import app.upgrade.UpgradeSheetModel;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUpgradeBottomSheet implements MainAction {

    public final UpgradeSheetModel initModel;

    public OpenUpgradeBottomSheet(UpgradeSheetModel upgradeSheetModel) {
        this.initModel = upgradeSheetModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenUpgradeBottomSheet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initModel, ((OpenUpgradeBottomSheet) obj).initModel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        UpgradeSheetModel upgradeSheetModel = this.initModel;
        // A null model hashes to 0, consistent with equals, where Intrinsics.areEqual treats two
        // nulls as equal.
        return upgradeSheetModel == null ? 0 : upgradeSheetModel.hashCode();
    }

    public final String toString() {
        return "OpenUpgradeBottomSheet(initModel=" + this.initModel + ")";
    }
}
