/*
 * Shows an onboarding screen with a muted, looping tutorial video and a button that opens the
 * system accessibility settings. When the user comes back, it closes itself with RESULT_OK once
 * NotchUtils.isNotchServiceEnabled has turned true after being false at creation. onCreate binds
 * the views and takes that starting snapshot in wasAccessibilityEnabled, and onResume compares
 * against it on every return. onStart builds the ExoPlayer, onPause and onResume pause and resume
 * it, and onStop releases it and clears the field, so each new start gets a fresh player.
 */
package com.prilanix.touchthenotch.ui.onboarding.tutorial;

import app.ui.binding.ActivityAccessibilityTutorialBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tutorial.PlayerStateListener;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.ExoPlayer;

import app.camera.PermissionType;
import app.camera.VideoCacheManager;

import androidx.core.view.WindowCompat;

import app.notch.util.NotchUtils;
import app.notch.util.RemoteConfig;
import androidx.viewbinding.ViewBindings;
import com.prilanix.touchthenotch.R;

public final class AccessibilityTutorialActivity extends AppCompatActivity {

    private static final String TAG = "AccessibilityTutorial";

    /**
     * Assigned only on the success path of onCreate; onStart and onStop dereference it without a
     * null check.
     */
    public ActivityAccessibilityTutorialBinding binding;
    /**
     * Null before onStart and after onStop; onStart takes null as the signal to build a new
     * player.
     */
    public ExoPlayer player;
    /**
     * Taken once in onCreate, so onResume finishes only on a false-to-true change; if the service
     * was already on at creation, the screen stays open and the video can still be watched.
     */
    public boolean wasAccessibilityEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With decor fitting turned off, the content is laid out behind the system bars as well.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Inflated with no parent so the returned root is the layout's own top view; the cast to
        // CoordinatorLayout further down requires that root type.
        View root = getLayoutInflater().inflate(R.layout.activity_accessibility_tutorial, null, false);
        // Bind the layout's views, failing on the first one that is missing
        int missingId = R.id.instructions_layout;
        LinearLayout instructionsLayout = ViewBindings.findChildViewById(root, R.id.instructions_layout);
        if (instructionsLayout != null) {
            missingId = R.id.instructions_text;
            MaterialTextView instructionsText = ViewBindings.findChildViewById(root, R.id.instructions_text);
            if (instructionsText != null) {
                missingId = R.id.open_settings_button;
                MaterialButton openSettingsButton = ViewBindings.findChildViewById(root, R.id.open_settings_button);
                if (openSettingsButton != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.video_card;
                        MaterialCardView videoCard = ViewBindings.findChildViewById(root, R.id.video_card);
                        if (videoCard != null) {
                            missingId = R.id.video_player;
                            PlayerView playerView = ViewBindings.findChildViewById(root, R.id.video_player);
                            if (playerView != null) {
                                missingId = R.id.video_progress;
                                ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.video_progress);
                                if (progressBar != null) {
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                    binding = new ActivityAccessibilityTutorialBinding(rootLayout, instructionsLayout, instructionsText,
                                            openSettingsButton, toolbar, videoCard, playerView, progressBar);
                                    setContentView(rootLayout);

                                    wasAccessibilityEnabled = NotchUtils.isNotchServiceEnabled(this);

                                    // Set dynamic instruction text, or hide its container when there is none
                                    String dynamicInstructions = RemoteConfig.getInstructions(PermissionType.ACCESSIBILITY);
                                    if (dynamicInstructions != null) {
                                        binding.instructionsText.setText(dynamicInstructions);
                                    } else {
                                        binding.instructionsLayout.setVisibility(View.GONE);
                                    }

                                    // Leaves without calling setResult, so the caller receives the
                                    // default RESULT_CANCELED.
                                    binding.toolbar.setNavigationOnClickListener(v -> finish());

                                    binding.openSettingsButton.setOnClickListener(v -> {
                                        // Opens the general accessibility settings list; coming
                                        // back from it triggers onResume, which runs the enabled
                                        // check.
                                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                        startActivity(intent);
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view; for
        // example, if the toolbar is absent, missingId was set to R.id.toolbar just before its
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Normally true here because onStop clears the field; the check keeps a still-held player
        // from being replaced by a second one.
        if (player == null) {
            VideoCacheManager cacheManager = VideoCacheManager.instance;
            ExoPlayer exoPlayer = cacheManager.createPlayer(this);
            // REPEAT_MODE_ALL loops the single clip, and volume 0 mutes it.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayer.setVolume(0f);
            // Prefer the cached video, otherwise fall back to the configured video source
            PermissionType type = PermissionType.ACCESSIBILITY;
            String cachedPath = RemoteConfig.getCachedVideoPath(type);
            // The cached path wins only when RemoteConfig returns one and the cache manager
            // confirms it is present; otherwise the configured video URL is played.
            String videoUrl = (cachedPath != null && cacheManager.isCached(this, cachedPath))
                    ? cachedPath
                    : RemoteConfig.getVideoUrl(type);
            Log.d(TAG, "Playing tutorial video: " + videoUrl);
            ImmutableList<MediaItem> mediaItems = ImmutableList.of(MediaItem.fromUri(Uri.parse(videoUrl)));
            // Passing true resets playback to the start of the new list.
            exoPlayer.setMediaItems(mediaItems, true);
            exoPlayer.addListener(new PlayerStateListener(this));
            // prepare begins loading, and playWhenReady lets playback start as soon as enough is
            // buffered.
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            player = exoPlayer;
            binding.playerView.setPlayer(exoPlayer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            // Undoes the pause from onPause; on the first start, onStart has already set this.
            exoPlayer.setPlayWhenReady(true);
        }
        // setResult comes before finish so the caller gets RESULT_OK.
        if (!wasAccessibilityEnabled && NotchUtils.isNotchServiceEnabled(this)) {
            Log.d(TAG, "Accessibility permission granted, finishing tutorial");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            // Only pauses, so position and buffer are kept until onStop releases the player.
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            // A released ExoPlayer cannot be reused, which is why the field is nulled and onStart
            // builds a new one.
            exoPlayer.release();
        }
        player = null;
        // Detaches the view so it no longer refers to the released player.
        binding.playerView.setPlayer(null);
    }

}
