/*
 * Button handler for two settings dialogs, chosen by mode. Mode 0 opens the system app-details
 * screen for this package and then dismisses the dialog. Any other mode launches the fragment's
 * permissionLauncher for READ_PHONE_STATE and then dismisses the dialog.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import android.content.Context;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int mode;

    public SettingsDialogClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // requireContext throws if the fragment is detached, before the explicit check
                // below is reached.
                intent.setData(Uri.fromParts("package", settingsFragment.requireContext().getPackageName(), null));
                Context host = settingsFragment.getContext();
                if (host == null) {
                    // Throwing here leaves the dialog open, because the dismiss below is skipped.
                    throw new IllegalStateException("Fragment " + settingsFragment + " not attached to Activity");
                }
                host.startActivity(intent, null);
                dialogInterface.dismiss();
                break;
            default:
                SettingsFragment settingsFragment2 = this.fragment;
                settingsFragment2.permissionLauncher.launch("android.permission.READ_PHONE_STATE");
                dialogInterface.dismiss();
                break;
        }
    }
}
