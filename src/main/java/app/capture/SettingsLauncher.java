/*
 * Opens system settings screens and switches airplane mode on behalf of the accessibility service,
 * which serves as the Context. Each open method starts its settings activity in a new task and, on
 * failure, prints the stack trace, reports the exception to Crashlytics and shows a failure toast.
 * setAirplaneMode writes the setting and broadcasts the change, reporting success as a boolean.
 */
package app.capture;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.notch.util.NotchUtils;
import com.prilanix.touchthenotch.R;

public final class SettingsLauncher {
    public final NotchAccessibilityService service;

    public SettingsLauncher(NotchAccessibilityService service) {
        this.service = service;
    }

    // Tries the global setting first and falls back to the system setting; false if both fail.
    public final boolean setAirplaneMode(boolean enabled) {
        NotchAccessibilityService context = this.service;
        boolean result = true;
        try {
            // Writes 1 for enabled and 0 for disabled; a throw here or from the broadcast below
            // moves on to the Settings.System attempt, so the global value may already be written
            // when the fallback runs.
            Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", enabled ? 1 : 0);
            Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
            intent.putExtra("state", enabled);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            try {
                Settings.System.putInt(context.getContentResolver(), "airplane_mode_on", enabled ? 1 : 0);
                Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                intent.putExtra("state", enabled);
                context.sendBroadcast(intent);
            } catch (Exception e2) {
                // Only reached when both attempts threw; result stays true whenever either attempt
                // completes without throwing.
                result = false;
            }
        }

        return result;
    }

    public final void openAirplaneModeSettings() {
        Context context = this.service;

        try {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK is needed because a service, not an activity, starts the
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            NotchUtils.showToast(context, context.getString(R.string.opening_airplane_settings));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // If the airplane-mode screen cannot be started, the broader wireless settings screen
            // is tried; only when that also fails does the user see the failure toast, and this
            // second failure is not reported to Crashlytics.
            try {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                NotchUtils.showToast(context, context.getString(R.string.opening_wireless_settings));
            } catch (Exception e2) {
                NotchUtils.showToast(context, context.getString(R.string.airplane_settings_failed));
            }
        }
    }

    public final void openBluetoothSettings() {
        Context context = this.service;

        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            NotchUtils.showToast(context, context.getString(R.string.opening_bluetooth_settings));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Bluetooth has no fallback screen, so a single failure goes straight to the error
            // toast.
            NotchUtils.showToast(context, context.getString(R.string.bluetooth_settings_failed));
        }
    }

    public final void openLocationSettings() {
        Context context = this.service;

        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the other open methods, success here shows no toast.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            NotchUtils.showToast(context, context.getString(R.string.location_settings_failed));
        }
    }

    public final void openWifiSettings() {
        Context context = this.service;

        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            NotchUtils.showToast(context, context.getString(R.string.opening_wifi_settings));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            NotchUtils.showToast(context, context.getString(R.string.wifi_settings_failed));
        }
    }
}
