/*
 * Receives permission request results for PermissionsFragment: type 0 gets the Boolean of a single
 * request, any other type the map of a multiple request. Both paths end by calling
 * refreshPermissionRows.
 */
package app.permissions;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final PermissionsFragment fragment;
    public final int type;

    public PermissionResultCallback(PermissionsFragment permissionsFragment, int type) {
        this.type = type;
        this.fragment = permissionsFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.type) {
            case 0:
                ((Boolean) result).booleanValue();
                this.fragment.refreshPermissionRows();
                return;
            default:
                // A result that is not a Map fails this cast, and a null map makes
                // checkNotNullParameter throw.
                Map<String, Boolean> permissions = (Map) result;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                this.fragment.refreshPermissionRows();
                return;
        }
    }
}
