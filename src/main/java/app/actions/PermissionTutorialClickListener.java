package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.camera.PermissionType;
import kotlin.NoWhenBranchMatchedException;
import com.prilanix.touchthenotch.ui.activities.PermissionTutorialActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the permission tutorial screen. Action 0 opens a system settings page chosen
 * by the host's tutorialType; any other action value calls the host's k().d().
 */
public final class PermissionTutorialClickListener implements View.OnClickListener {

    public final int action;
    public final PermissionTutorialActivity host;

    public PermissionTutorialClickListener(PermissionTutorialActivity permissionTutorialActivity, int i) {
        this.action = i;
        this.host = permissionTutorialActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        PermissionTutorialActivity permissionTutorialActivity = this.host;
        switch (this.action) {
            case 0:
                PermissionType permissionType = permissionTutorialActivity.tutorialType;
                // tutorialType is a late-initialised property, so reading it before it is set
                // throws instead of yielding null.
                if (permissionType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tutorialType");
                    throw null;
                }
                int ordinal = permissionType.ordinal();
                // Only the first two PermissionType ordinals have a settings page here. A constant
                // added without its own branch makes the click throw IllegalStateError.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + permissionTutorialActivity.getPackageName()));
                } else {
                    intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                }
                // setFlags replaces any flags already on the intent with this single raw value.
                intent.setFlags(268435456);
                permissionTutorialActivity.startActivity(intent);
                return;
            default:
                int i = PermissionTutorialActivity.INITIAL_FLAG;
                permissionTutorialActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
