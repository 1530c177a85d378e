/*
 * Two permission kinds, each pairing a string resource id for its label with a short lowercase
 * key.
 */
package app.camera;

import com.prilanix.touchthenotch.R;

public enum PermissionType {
    ACCESSIBILITY(R.string.permission_accessibility, "accessibility"),
    OVERLAY(R.string.permission_overlay, "overlay");

    public final int labelResId;
    public final String key;

    PermissionType(int labelResId, String key) {
        this.key = key;
        this.labelResId = labelResId;
    }
}
