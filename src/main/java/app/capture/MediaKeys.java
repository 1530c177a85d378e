/*
 * Simulates pressing a media button by giving a key-down and then a key-up KeyEvent to
 * AudioManager for delivery to the app that handles media buttons; playPause uses this to toggle
 * playback.
 */
package app.capture;

import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MediaKeys {
    public final NotchAccessibilityService service;
    /**
     * Resolved through ActionLambda on the first getValue call and cached after that; it can yield
     * null, which dispatchMediaKey checks on each use.
     */
    public final Lazy audioManager;

    public MediaKeys(NotchAccessibilityService service) {
        this.service = service;
        this.audioManager = LazyKt.lazy(new ActionLambda(0, this));
    }

    // Sends a key-down followed by a key-up for the given media key code.
    public final void dispatchMediaKey(final int keyCode) {
        // Both events share one down time and event time, one millisecond in the past, so the pair
        // reads as a single instant press with no hold.
        long eventTime = SystemClock.uptimeMillis() - 1;
        KeyEvent keyEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);
        AudioManager audioManager = (AudioManager) this.audioManager.getValue();
        // When no AudioManager is available the event is dropped without any notice.
        if (audioManager != null) {
            audioManager.dispatchMediaKeyEvent(keyEvent);
        }
        // The up event is built and sent the same way and ends the press begun by the down event.
        KeyEvent keyEvent2 = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, keyCode, 0);
        AudioManager audioManager2 = (AudioManager) this.audioManager.getValue();
        if (audioManager2 != null) {
            audioManager2.dispatchMediaKeyEvent(keyEvent2);
        }
    }

    public final void playPause() {
        // KEYCODE_MEDIA_PLAY_PAUSE is one toggling key, so no playback state is kept here.
        dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }
}
