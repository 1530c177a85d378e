/*
 * Handles clicks on the permission screen's controls, choosing the step by action. Actions 0 and 1
 * open the system accessibility settings, and 2 opens the accessibility tutorial. Actions 3 and 4
 * ask for POST_NOTIFICATIONS. Any other value acts as the continue button. Every step goes through
 * the PermissionsActivity passed in, and the permission request and continue steps also read its
 * permissionLauncher and fromSettings fields.
 */
package onboarding.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.prilanix.touchthenotch.ui.onboarding.tutorial.AccessibilityTutorialActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import app.notch.util.NotchUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.content.ContextCompat;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionClickListener(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;

            case 2:
                Intent intent = new Intent(activity, AccessibilityTutorialActivity.class);
                activity.startActivity(intent);
                break;
            case 3:
                activity.getClass();
                // Below API 33 this action does nothing, because POST_NOTIFICATIONS is not a
                // runtime permission there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The launcher starts only while the permission is missing, so tapping again
                    // after it is granted does nothing.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
                break;
            // Same notification request as action 3.
            case 4:
                activity.getClass();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
                break;

            default:
                // When the screen was opened from settings, continue only closes it and returns to
                // whatever opened it.
                if (activity.fromSettings) activity.finish();
                else {
                    // Otherwise the result depends on the notch accessibility service: when it is
                    // enabled, continue goes straight to the upgrade screen, marked as coming from
                    // onboarding.
                    if (NotchUtils.isNotchServiceEnabled(activity)) {
                        Intent upgradeIntent = new Intent(activity, UpgradeActivity.class);
                        upgradeIntent.putExtra("extra_from_onboarding", true);
                        activity.startActivity(upgradeIntent);
                    } else {
                        // When it is disabled, a confirmation dialog appears. Its positive button
                        // has no listener and only dismisses, while the negative button's kind 0
                        // DialogClickListener opens the same upgrade screen.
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
