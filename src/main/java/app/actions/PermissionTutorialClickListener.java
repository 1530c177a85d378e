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
 * by the host's tutorialType; any other action value goes back, as the back button does.
 */
public final class PermissionTutorialClickListener implements View.OnClickListener {

    public final int action;
    public final PermissionTutorialActivity host;

    public PermissionTutorialClickListener(PermissionTutorialActivity permissionTutorialActivity, int action) {
        this.action = action;
        this.host = permissionTutorialActivity;
    }

    @Override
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
                // added without its own branch makes the click throw NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + permissionTutorialActivity.getPackageName()));
                } else {
                    intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                }
                // setFlags replaces any flags already on the intent with this single flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                permissionTutorialActivity.startActivity(intent);
                return;
            default:
                permissionTutorialActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
