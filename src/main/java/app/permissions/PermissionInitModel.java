/*
 * Serializable description of the permissions a permissions screen should offer: a list of extra
 * runtime permission names and four flags for notification, accessibility service, write settings
 * and usage access. PermissionClickListener reads the list for its multiple-permission request.
 * equals, hashCode and toString cover all five fields.
 */
package app.permissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PermissionInitModel implements Serializable {
    public final boolean accessibilityServicePermission;
    public final boolean notificationPermission;
    /**
     * May be null, either because null was passed or because bit 1 of the mask was set.
     */
    public final List<String> otherPermissions;
    public final boolean usageAccessSettingsPermission;
    public final boolean writeSettingPermission;

    // Each set bit of defaultsMask makes the matching argument take its default value
    public PermissionInitModel(ArrayList otherPermissions, boolean notification, boolean accessibilityService, boolean writeSetting, boolean usageAccess, int defaultsMask) {
        // Bits 1, 2, 4, 8 and 16 reset the list, notification, accessibility, write-settings and
        // usage-access values; mask 6 forces notification and accessibility to false and keeps the
        // rest, and mask 0 keeps every argument.
        this.otherPermissions = (defaultsMask & 1) != 0 ? null : otherPermissions;
        this.notificationPermission = (defaultsMask & 2) != 0 ? false : notification;
        this.accessibilityServicePermission = (defaultsMask & 4) != 0 ? false : accessibilityService;
        this.writeSettingPermission = (defaultsMask & 8) != 0 ? false : writeSetting;
        this.usageAccessSettingsPermission = (defaultsMask & 16) != 0 ? false : usageAccess;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionInitModel)) {
            return false;
        }
        PermissionInitModel permissionInitModel = (PermissionInitModel) obj;
        // areEqual treats two null lists as equal, and every flag must match as well.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.otherPermissions, permissionInitModel.otherPermissions) || this.notificationPermission != permissionInitModel.notificationPermission || this.accessibilityServicePermission != permissionInitModel.accessibilityServicePermission || this.writeSettingPermission != permissionInitModel.writeSettingPermission || this.usageAccessSettingsPermission != permissionInitModel.usageAccessSettingsPermission) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        List<String> list = this.otherPermissions;
        int listHash = 0;
        if (list != null) {
            listHash = list.hashCode();
        }
        // Folds the fields in declaration order with multiplier 31, counting a null list as 0; a
        // null list with four false flags gives 1237 × 30784 = 38079808, and larger list hashes
        // wrap as int.
        return Boolean.hashCode(this.usageAccessSettingsPermission) + ((Boolean.hashCode(this.writeSettingPermission) + ((Boolean.hashCode(this.accessibilityServicePermission) + ((Boolean.hashCode(this.notificationPermission) + (listHash * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "InitModel(otherPermissions=" + this.otherPermissions + ", notificationPermission=" + this.notificationPermission + ", accessibilityServicePermission=" + this.accessibilityServicePermission + ", writeSettingPermission=" + this.writeSettingPermission + ", usageAccessSettingsPermission=" + this.usageAccessSettingsPermission + ")";
    }
}
