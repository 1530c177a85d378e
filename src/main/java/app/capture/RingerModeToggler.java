package app.capture;

import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class RingerModeToggler {
    public final NotchAccessibilityService service;
    public final x7.f_2 audioManager;
    public final x7.f_2 notificationManager;
    public final x7.f_2 audioRouter;

    public RingerModeToggler(NotchAccessibilityService service) {
        this.service = service;
        this.audioManager = new x7.f_2(new SystemServiceProvider(this, 0));
        this.notificationManager = new x7.f_2(new SystemServiceProvider(this, 1));
        this.audioRouter = new x7.f_2(new SystemServiceProvider(this, 2));
    }

    // Cycles silent -> normal -> vibrate -> silent, or asks for Do Not Disturb access first.
    public final void toggleRingerMode() {
        // Without Do Not Disturb access, switching the ringer to or from silent throws
        // SecurityException. In that case the access settings screen opens instead.
        if (((NotificationManager) this.notificationManager.a()).isNotificationPolicyAccessGranted()) {
            x7.f_2 lazy = this.audioManager;
            int ringerMode = ((AudioManager) lazy.a()).getRingerMode();
            // AudioManager modes are 0 silent, 1 vibrate and 2 normal. Any other value leaves the
            // mode unchanged.
            if (ringerMode != 0) {
                if (ringerMode != 1) {
                    if (ringerMode != 2) {
                        return;
                    }
                    ((AudioManager) lazy.a()).setRingerMode(1);
                    return;
                } else {
                    ((AudioManager) lazy.a()).setRingerMode(0);
                    return;
                }
            }
            ((AudioManager) lazy.a()).setRingerMode(2);
            return;
        }
        Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
        // NEW_TASK is needed when starting an activity from a service.
        intent.setFlags(268435456);
        this.service.startActivity(intent);
    }
}
