/*
 * Static wrappers around single Android platform calls for audio focus, configuration, StrictMode,
 * shortcuts, notification channels and receiver registration. Most of these calls exist only on
 * newer API levels, so callers make the matching version check first.
 */
package app.gesture;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

public abstract class SystemApiHelper {
    /**
     * Requests full focus gain with AUDIOFOCUS_GAIN and leaves every other builder setting to the
     * caller.
     */
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Lets the system grant focus later instead of refusing it while focus is temporarily
     * unavailable.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest req) {
        audioManager.abandonAudioFocusRequest(req);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void enableDetectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static boolean requestPinShortcut(ShortcutManager manager, ShortcutInfo info) {
        // The null callback means no result intent is sent when the user pins the shortcut.
        return manager.requestPinShortcut(info, null);
    }

    public static NotificationChannel createFeedbackChannel() {
        // This id must match the channel id given to NotificationCompat.Builder in
        // PerformActionCoroutine.
        return new NotificationChannel("feedback_notification_channel_id",
                "Feedback Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Argument order differs from the NotificationChannel constructor: the name comes last here
     * and is moved before importance in the call.
     */
    public static NotificationChannel createNotificationChannel(String id, int importance,
                                                                String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static void setFeedbackDescription(NotificationChannel channel) {
        channel.setDescription("This notification is shown for feedback of our product and to improve our services");
    }

    public static Intent registerPrivateReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver, nothing stays registered, and the call only returns the current
        // sticky intent matching the filter, or null.
        int defaultFlags = Context.RECEIVER_NOT_EXPORTED;
        return context.registerReceiver(null, intentFilter, defaultFlags);
    }

    public static void doNothing() { }
}
