/*
 * Switches the phone's ringer mode through AudioManager, but only while the app holds notification
 * policy access. The system services are fetched lazily through SystemServiceProvider, each on
 * first use, and the service is the Context for opening settings.
 */
package app.capture;

import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RingerModeToggler {
    public final NotchAccessibilityService service;
    public final Lazy audioManager;
    public final Lazy notificationManager;
    public final Lazy vibrator;

    public RingerModeToggler(NotchAccessibilityService service) {
        this.service = service;
        // Kinds 0, 1 and 2 select what each SystemServiceProvider supplies; the casts in
        // toggleRingerMode expect AudioManager and NotificationManager from the first two.
        this.audioManager = LazyKt.lazy(new SystemServiceProvider(this, 0));
        this.notificationManager = LazyKt.lazy(new SystemServiceProvider(this, 1));
        this.vibrator = LazyKt.lazy(new SystemServiceProvider(this, 2));
    }

    // Cycles silent -> normal -> vibrate -> silent, or asks for Do Not Disturb access first.
    public final void toggleRingerMode() {
        // Moving into or out of silent mode affects Do Not Disturb, which on recent Android
        // versions needs this access; without it setRingerMode can throw SecurityException.
        if (((NotificationManager) this.notificationManager.getValue()).isNotificationPolicyAccessGranted()) {
            Lazy audioManagerLazy = this.audioManager;
            // The mode is read once, and each branch sets the next mode and returns; for example
            // RINGER_MODE_NORMAL leads to RINGER_MODE_VIBRATE.
            int ringerMode = ((AudioManager) audioManagerLazy.getValue()).getRingerMode();
            if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
                if (ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                    if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                        // A value outside the three known modes leaves the ringer unchanged.
                        return;
                    }
                    ((AudioManager) audioManagerLazy.getValue()).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    return;
                } else {
                    ((AudioManager) audioManagerLazy.getValue()).setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    return;
                }
            }
            ((AudioManager) audioManagerLazy.getValue()).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            return;
        }
        // Without access, the notification policy access settings screen opens and the mode stays
        // as it is, so the user must toggle again after granting access.
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        // Needed because the start comes from a service, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.service.startActivity(intent);
    }
}
