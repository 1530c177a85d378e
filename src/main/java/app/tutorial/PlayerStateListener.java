/*
 * Keeps the tutorial's progress bar in step with the player. Every playback-state change reaches
 * onPlaybackStateChanged, which reads the activity's binding again and shows or hides the bar.
 */
package app.tutorial;

import android.view.View;

import androidx.media3.common.Player;

import com.prilanix.touchthenotch.ui.onboarding.tutorial.AccessibilityTutorialActivity;

/**
 * The accessibility tutorial's video listener: the progress bar shows while the video buffers and
 * hides once it is ready to play.
 */
public final class PlayerStateListener implements Player.Listener {
    public final AccessibilityTutorialActivity activity;

    public PlayerStateListener(AccessibilityTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_READY) {
            // The idle and ended states match neither branch, so the bar keeps the visibility it
            // last had.
            activity.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
