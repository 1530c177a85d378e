/*
 * Shows a four-step guide for granting one permission, with a looping tutorial video above it.
 * onCreate binds the layout by hand, reads the tutorial type from the launching Intent and fills
 * the toolbar, step texts, optional note and button for that type. onStart builds a fresh muted
 * player for the chosen video and onStop releases it, so a player exists only while the screen is
 * started. tutorialType is written once in onCreate and read again in onStart to pick the video.
 */
package com.prilanix.touchthenotch.ui.activities;

import kotlin.NoWhenBranchMatchedException;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import app.actions.PermissionTutorialClickListener;
import app.actions.TutorialPlayerListener;
import app.camera.PermissionType;
import app.camera.VideoCacheManager;
import app.notch.util.RemoteConfig;
import app.ui.binding.ActivityPermissionTutorialBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import androidx.media3.exoplayer.ExoPlayer;
import com.prilanix.touchthenotch.R;

public final class PermissionTutorialActivity extends AppCompatActivity {

    /**
     * Assigned only after every required view is found, so the rest of onCreate and all later
     * callbacks can use it without null checks.
     */
    public ActivityPermissionTutorialBinding binding;
    /**
     * Non-null only between a successful onStart and the next onStop; stays null when no video URL
     * is configured.
     */
    public ExoPlayer player;
    public PermissionType tutorialType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_permission_tutorial, null, false);

        // Bind the layout's views; report the first one that is missing
        ActivityPermissionTutorialBinding views = null;
        // Holds the ID tried last, so after a failed lookup it names the view that was missing in
        // the exception message.
        int id;
        // A labelled block lets each failed lookup jump straight past the binding constructor,
        // leaving views null.
        lookup:
        {
            id = R.id.tutorial_button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) break lookup;
            id = R.id.tutorial_card;
            MaterialCardView card = ViewBindings.findChildViewById(view, id);
            if (card == null) break lookup;
            id = R.id.tutorial_player;
            PlayerView playerView = ViewBindings.findChildViewById(view, id);
            if (playerView == null) break lookup;
            id = R.id.tutorial_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break lookup;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break lookup;
            id = R.id.tutorial_step1_text;
            TextView step1Text = ViewBindings.findChildViewById(view, id);
            if (step1Text == null) break lookup;
            id = R.id.tutorial_step1_title;
            TextView step1Title = ViewBindings.findChildViewById(view, id);
            if (step1Title == null) break lookup;
            id = R.id.tutorial_step2_text;
            TextView step2Text = ViewBindings.findChildViewById(view, id);
            if (step2Text == null) break lookup;
            id = R.id.tutorial_step2_note;
            TextView step2Note = ViewBindings.findChildViewById(view, id);
            if (step2Note == null) break lookup;
            id = R.id.tutorial_step2_title;
            TextView step2Title = ViewBindings.findChildViewById(view, id);
            if (step2Title == null) break lookup;
            id = R.id.tutorial_step3_text;
            TextView step3Text = ViewBindings.findChildViewById(view, id);
            if (step3Text == null) break lookup;
            id = R.id.tutorial_step3_title;
            TextView step3Title = ViewBindings.findChildViewById(view, id);
            if (step3Title == null) break lookup;
            id = R.id.tutorial_step4_text;
            TextView step4Text = ViewBindings.findChildViewById(view, id);
            if (step4Text == null) break lookup;
            id = R.id.tutorial_step4_title;
            TextView step4Title = ViewBindings.findChildViewById(view, id);
            if (step4Title == null) break lookup;
            // The root is cast to CoordinatorLayout, so the layout's root element must be one or
            // this line throws ClassCastException.
            views = new ActivityPermissionTutorialBinding((CoordinatorLayout) view, button, card, playerView, progressBar, toolbar,
                    step1Text, step1Title, step2Text, step2Note, step2Title, step3Text, step3Title, step4Text,
                    step4Title);
        }
        if (views == null) {
            // getResourceName gives the full "package:type/entry" name, so the message shows which
            // ID to add to the layout.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = views;
        setContentView(view);

        // Determine which tutorial to show from the launching Intent
        String typeStr = getIntent().getStringExtra("extra_tutorial_type");
        // ACCESSIBILITY is used when the extra is absent, and also when it is not the exact name
        // of an enum constant, because valueOf then throws IllegalArgumentException and the catch
        // keeps this default.
        PermissionType type = PermissionType.ACCESSIBILITY;
        if (typeStr != null) {
            try {
                type = PermissionType.valueOf(typeStr);
            } catch (IllegalArgumentException ignored) {}
        }
        tutorialType = type;

        binding.toolbar.setTitle(getString(type.labelResId));
        binding.toolbar.setNavigationOnClickListener(new PermissionTutorialClickListener(this, 1));

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Branch 0 fills the accessibility strings and branch 1 the overlay strings, so reordering
        // the enum constants would swap the texts, and a new constant reaches the throw below
        // until it gets its own branch.
        int ordinal = tutorialType.ordinal();
        if (ordinal == 0) {
            binding.step1Title.setText(R.string.accessibility_step1_title);
            binding.step1Text.setText(R.string.accessibility_step1_text);
            binding.step2Title.setText(R.string.accessibility_step2_title);
            binding.step2Text.setText(R.string.accessibility_step2_text);
            binding.step3Title.setText(R.string.accessibility_step3_title);
            binding.step3Text.setText(R.string.accessibility_step3_text);
            binding.step4Title.setText(R.string.accessibility_step4_title);
            binding.step4Text.setText(R.string.accessibility_step4_text);
            binding.settingsButton.setText(R.string.open_accessibility_settings);
        } else if (ordinal == 1) {
            binding.step1Title.setText(R.string.overlay_step1_title);
            binding.step1Text.setText(R.string.overlay_step1_text);
            binding.step2Title.setText(R.string.overlay_step2_title);
            binding.step2Text.setText(R.string.overlay_step2_text);
            binding.step3Title.setText(R.string.overlay_step3_title);
            binding.step3Text.setText(R.string.overlay_step3_text);
            binding.step4Title.setText(R.string.overlay_step4_title);
            binding.step4Text.setText(R.string.overlay_step4_text);
            binding.settingsButton.setText(R.string.open_overlay_settings);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Show the note only when there is a label for this tutorial type
        String extraLabel = RemoteConfig.getExtraLabel(tutorialType);

        if (extraLabel != null) {
            // The label is inserted as the format argument of the note string.
            binding.step2Note.setText(getString(R.string.tutorial_step2_note, extraLabel));
            binding.step2Note.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the empty note takes no space between the step 2 text
            // and step 3.
            binding.step2Note.setVisibility(View.GONE);
        }

        binding.settingsButton.setOnClickListener(new PermissionTutorialClickListener(this, 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Made visible again on every start, because an earlier start with no URL may have hidden
        // it.
        binding.videoCard.setVisibility(View.VISIBLE);

        // Use the cached video when available, otherwise the fallback URL, else the remote one
        String remoteUrl = RemoteConfig.getRemoteVideoUrl(tutorialType);
        String fallbackUrl = RemoteConfig.getVideoUrl(tutorialType);

        // The remote URL wins only when the shared cache already holds it. Otherwise the fallback
        // URL is used.
        VideoCacheManager cacheManager = VideoCacheManager.instance;
        // The remote URL is used only when it is non-null and already cached. Otherwise the
        // fallback URL is played, or the remote one streamed when there is no fallback.
        Uri videoUri = remoteUrl != null && cacheManager.isCached(this, remoteUrl)
                ? Uri.parse(remoteUrl)
                : Uri.parse(fallbackUrl);
        // With no URL configured the screen shows without a video.
        if (fallbackUrl.isEmpty()) {
            // The check is on the fallback URL alone, so an empty fallback hides the card even
            // when the remote URL is cached.
            binding.videoCard.setVisibility(View.GONE);
            return;
        }

        // A new player is built on each start because onStop releases the previous one.
        player = cacheManager.createPlayer(this);

        // REPEAT_MODE_ALL with a single item loops the one video without end, and the volume of 0
        // keeps it silent.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setVolume(0f);
        player.addListener(new TutorialPlayerListener(this, videoUri));

        ImmutableList<MediaItem> mediaItems = ImmutableList.of(MediaItem.fromUri(videoUri));

        // Passing true resets playback to the start of the item instead of keeping an earlier
        // position.
        player.setMediaItems(mediaItems, true);
        player.prepare();

        player.setPlayWhenReady(true);
        binding.playerView.setPlayer(player);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The check is needed because onStart returns early without creating a player when no URL
        // is configured.
        if (player != null) {
            player.release();
            // Cleared so a later onStop does not release the same player twice.
            player = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
