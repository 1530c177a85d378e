/*
 * Handles clicks on the rows of PermissionsFragment, with the type chosen at construction picking
 * the action. Type 0 requests the notification permission on API 33 and up, type 1 opens usage
 * access settings, type 2 shows NotchUtils' permission dialog, and type 3 requests the model's
 * other permissions. Any other type opens the write-settings screen when that access is missing.
 * Results of the two request launchers go to PermissionResultCallback, which refreshes the rows.
 */
package app.permissions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import java.util.List;

import app.notch.util.NotchUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionsFragment fragment;
    public final int type;

    public PermissionClickListener(PermissionsFragment permissionsFragment, int type) {
        this.type = type;
        this.fragment = permissionsFragment;
    }

    @Override
    public final void onClick(View view) {
        PermissionInitModel permissionInitModel;
        switch (this.type) {
            case 0:
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // versions the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.fragment.requestSinglePermission.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            case 1:
                Context context = this.fragment.getContext();
                // A detached fragment has no context, so the click is ignored.
                if (context != null) {
                    context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                    return;
                }
                return;
            case 2:
                // requireContext throws if the fragment is not attached.
                NotchUtils.showPermissionDialog(this.fragment.requireContext());
                return;
            case 3:
                PermissionsFragment permissionsFragment = this.fragment;
                ActivityResultLauncher launcher = permissionsFragment.requestMultiplePermissions;
                permissionInitModel = permissionsFragment.model;
                List<String> otherPermissions = permissionInitModel != null ? permissionInitModel.otherPermissions : null;
                // The list is turned into a String array for the multiple-permissions launcher.
                launcher.launch(otherPermissions != null ? (String[]) otherPermissions.toArray(new String[0]) : null);
                return;
            default:
                Context settingsContext = this.fragment.getContext();
                // Does nothing when there is no context or write-settings access is already
                // granted.
                if (settingsContext == null || Settings.System.canWrite(settingsContext)) {
                    return;
                }
                boolean started = false;
                try {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    // The first try opens the page for this app by passing its package in a
                    // "package:" URI.
                    intent.setData(Uri.fromParts("package", settingsContext.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NO_HISTORY keeps the settings screen out of the back stack once the user
                    // leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    settingsContext.startActivity(intent);
                    started = true;
                } catch (ActivityNotFoundException ignored) {
                }
                // started is true only when the app-specific screen opened, so the generic one is
                // skipped.
                if (started) {
                    return;
                }
                // Fall back to the screen without the package when the app-specific one is missing
                try {
                    Intent fallbackIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    settingsContext.startActivity(fallbackIntent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
        }
    }
}
