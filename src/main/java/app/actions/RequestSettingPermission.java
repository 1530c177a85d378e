/*
 * Main action that bundles a full-width menu entry with two permission models; it is a plain value
 * whose equals, hashCode and toString cover all three fields in declaration order.
 */
package app.actions;

import app.menu.ui.FullWidthMenuData;
import app.permissions.InitModel;
import app.permissions.PermissionInitModel;
import kotlin.jvm.internal.Intrinsics;

public final class RequestSettingPermission implements MainAction {

    public final FullWidthMenuData fullWidthMenuData;
    public final InitModel initModel;
    public final PermissionInitModel permissionInitModel;

    public RequestSettingPermission(FullWidthMenuData fullWidthMenuData, InitModel initModel, PermissionInitModel permissionInitModel) {
        // Only fullWidthMenuData is checked here: null makes the constructor throw, while the two
        // models are stored as given.
        Intrinsics.checkNotNullParameter(fullWidthMenuData, "fullWidthMenuData");
        this.fullWidthMenuData = fullWidthMenuData;
        this.initModel = initModel;
        this.permissionInitModel = permissionInitModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestSettingPermission)) {
            return false;
        }
        RequestSettingPermission requestSettingPermission = (RequestSettingPermission) obj;
        if (!Intrinsics.areEqual(this.fullWidthMenuData, requestSettingPermission.fullWidthMenuData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initModel, requestSettingPermission.initModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permissionInitModel, requestSettingPermission.permissionInitModel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash follows the usual 31 scheme: with field hashes a, b and c the result is (a*31 +
        // b)*31 + c, and a null initModel counts as 0.
        int hashCode = this.fullWidthMenuData.hashCode() * 31;
        InitModel initModel = this.initModel;
        // permissionInitModel is dereferenced with no null guard, so hashing expects it to be set.
        return this.permissionInitModel.hashCode() + ((hashCode + (initModel == null ? 0 : initModel.hashCode())) * 31);
    }

    public final String toString() {
        return "RequestSettingPermission(fullWidthMenuData=" + this.fullWidthMenuData + ", initModel=" + this.initModel + ", permissionInitModel=" + this.permissionInitModel + ")";
    }
}
