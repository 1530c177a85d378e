package onboarding.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.prilanix.touchthenotch.ui.onboarding.tutorial.AccessibilityTutorialActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import app.notch.util.NotchUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.content.ContextCompat;

/**
 * Click handler for the permissions screen. `action` picks the behavior, and any value outside 0
 * to 4 takes the default branch, which continues onboarding.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionClickListener(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionsActivity activity = this.activity;
        // Actions 0 and 1 both open the system accessibility settings. Actions 3 and 4 behave the
        // same as each other.
        switch (action) {
            case 0:
                int flags = PermissionsActivity.NO_FLAGS;
                activity.getClass();
                activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                break;
            case 1:
                int flags2 = PermissionsActivity.NO_FLAGS;
                activity.getClass();
                activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                break;

            case 2:
                int flags3 = PermissionsActivity.NO_FLAGS;
                Intent intent = new Intent(activity, AccessibilityTutorialActivity.class);
                activity.startActivity(intent);
                break;
            case 3:
                int flags4 = PermissionsActivity.NO_FLAGS;
                activity.getClass();
                // POST_NOTIFICATIONS is only a runtime permission from API 33, so on older devices
                // this click does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionsActivity activity2 = activity;
                    if (ContextCompat.checkSelfPermission(activity2, "android.permission.POST_NOTIFICATIONS") != 0)
                        activity2.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                break;
            case 4:
                int flags5 = PermissionsActivity.NO_FLAGS;
                activity.getClass();
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionsActivity activity3 = activity;
                    if (ContextCompat.checkSelfPermission(activity3, "android.permission.POST_NOTIFICATIONS") != 0)
                        activity3.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                break;

            default:
                // When the screen was opened from settings, it just closes instead of moving on
                // through onboarding.
                if (activity.fromSettings) activity.finish();
                else {
                    // If the notch service is enabled, the upgrade screen opens directly.
                    // Otherwise a dialog appears, and its kind-0 listener opens the same screen.
                    if (NotchUtils.isNotchServiceEnabled(activity)) {
                        Intent intent7 = new Intent(activity, UpgradeActivity.class);
                        // DialogClickListener kind 0 sets this same flag, so both routes reach the
                        // upgrade screen looking identical.
                        intent7.putExtra("extra_from_onboarding", true);
                        activity.startActivity(intent7);
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setTitle(R.string.no_nitifications);
                        builder.setMessage(R.string.hub_no_nitifications);
                        builder.setPositiveButton(R.string.cancel_save, null)
                                .setNegativeButton(R.string.continue_without_notificaitons,
                                        new DialogClickListener(0, activity)).show();
                    }
                }
        }
    }
}
