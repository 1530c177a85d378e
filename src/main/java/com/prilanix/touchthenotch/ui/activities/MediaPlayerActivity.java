/*
 * Displays a single image, an audio or video file, or a playlist that an intent points to.
 * loadIntent turns each intent into a PlaybackItem and adds it to the MediaPlayerViewModel, and
 * handleState puts an item into the BigImageView or into an ExoPlayer. showMedia creates that
 * player lazily; onStop releases it and clears the field, so the next showMedia builds a fresh
 * one. The binding is cleared in onDestroy, which is why view access here checks it for null.
 * Showing media or tapping the player restarts hideJob through scheduleHide, the delayed task that
 * hides the controls layout.
 */
package com.prilanix.touchthenotch.ui.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.actions.AudioMediaItem;
import app.actions.HideMediaPlayerLayoutTask;
import app.actions.ImageItem;
import app.actions.MediaPlayerClickListener;
import app.actions.MediaPlayerCollector;
import app.upgrade.ViewModelLazyProducer;
import app.actions.MediaPlayerViewModel;
import app.actions.PlaylistItem;
import app.actions.PlaybackItem;
import app.actions.ResultsViewModel;

import app.ui.binding.ActivityMediaPlayerBinding;
import com.github.piasy.biv.BigImageViewer;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.github.piasy.biv.loader.glide.GlideImageLoader;

import app.media2.MediaFileTypeData;

import app.notch.util.AppPrefs;
import app.notch.util.InterstitialAdManager;
import androidx.viewbinding.ViewBindings;

import app.camera.CopyToGalleryCoroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.github.piasy.biv.view.BigImageView;

import java.lang.ref.Reference;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.prilanix.touchthenotch.R;

public final class MediaPlayerActivity extends AppCompatActivity {

    /**
     * Null before the views are found and again after onDestroy.
     */
    public ActivityMediaPlayerBinding binding;
    /**
     * True only when the intent carried the file-path extra; toggleControls never reveals the
     * controls while it is false.
     */
    public boolean mediaLoaded;
    /**
     * At most one hide task is live, because scheduleHide cancels the previous one before
     * launching another.
     */
    public Job hideJob;
    /**
     * Null until showMedia first runs, and null again after onStop.
     */
    public ExoPlayer player;
    /**
     * The view model is created on the first getValue call, which happens in loadIntent.
     */
    public final ViewModelLazy<MediaPlayerViewModel> viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MediaPlayerViewModel.class),
            new ViewModelLazyProducer(this, 1),
            new ViewModelLazyProducer(this, 0), new ViewModelLazyProducer(this, 2)
    );

    /**
     * Repeated calls restart the timer: with calls at 0 s and 3 s, only the job from 3 s remains,
     * with a 5000 ms delay passed to it. The job runs in the lifecycle scope, so it is cancelled
     * when the activity is destroyed.
     */
    public static void scheduleHide(MediaPlayerActivity activity) {
        Job job = activity.hideJob;
        if (job != null) job.cancel((CancellationException) null);
        activity.hideJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new HideMediaPlayerLayoutTask(5000L, activity).run(cont));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();
        // The Glide loader is installed before the layout containing the BigImageView is inflated.
        GlideImageLoader imageLoader = GlideImageLoader.with(context);
        BigImageViewer.initialize(imageLoader);

        View view = getLayoutInflater().inflate(R.layout.activity_media_player, null, false);
        // Holds the id being looked up, so the exception below names the first missing view.
        int id;
        // Leaves at the first required child view that is missing
        findViews:
        {
            id = R.id.button_delete;
            ImageView deleteButton = ViewBindings.findChildViewById(view, id);
            if (deleteButton == null) break findViews;
            id = R.id.button_close;
            ImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) break findViews;
            id = R.id.button_share;
            ImageView shareButton = ViewBindings.findChildViewById(view, id);
            if (shareButton == null) break findViews;
            id = R.id.button_save;
            ImageView saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) break findViews;
            id = R.id.big_image_view;
            BigImageView bigImageView = ViewBindings.findChildViewById(view, id);
            if (bigImageView == null) break findViews;
            id = R.id.controls_layout;
            LinearLayout controlsLayout = ViewBindings.findChildViewById(view, id);
            if (controlsLayout == null) break findViews;
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(view, id);
            if (playerView == null) break findViews;

            // The cast assumes the layout's root is a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityMediaPlayerBinding(root, deleteButton, closeButton, shareButton, saveButton,
                    bigImageView, controlsLayout, playerView);
            setContentView(root);

            // Started in the lifecycle scope before loadIntent adds the first item, and cancelled
            // when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new MediaPlayerCollector(this).invokeSuspend(cont));

            Intent intent = getIntent();
            loadIntent(intent);

            // Modes 0 to 3 go to save, delete, share and close; showMedia gives the player view
            // mode 5.
            if (binding != null) binding.saveButton.setOnClickListener(new MediaPlayerClickListener(this, 0));
            if (binding != null) binding.deleteButton.setOnClickListener(new MediaPlayerClickListener(this, 1));
            if (binding != null) binding.shareButton.setOnClickListener(new MediaPlayerClickListener(this, 2));
            if (binding != null) binding.closeButton.setOnClickListener(new MediaPlayerClickListener(this, 3));

            // Both conditions are constant false, so the interstitial is never shown
            AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false);
            if (1 == 0) {
                AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false);
                if (1 == 0) {
                    InterstitialAdManager.show(new WeakReference<>(this));
                }
            }
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void loadIntent(Intent intent) {
        // Whether this extra is present chooses between the two loading paths below.
        String path = intent.getStringExtra("ad2fd2sa2sdf");
        if (path != null) {

            MediaPlayerViewModel vm = viewModel.getValue();

            int startIndex = 0;
            Uri uri = intent.getData();
            String type = intent.getStringExtra("sd2344jjj4j4j");

            // A null type, or one that is not image, audio or video, adds no item, yet mediaLoaded
            // is still set to true below.
            if (type != null && type.startsWith("image/")) {
                vm.addItem(new ImageItem(uri));
            } else if (type != null && type.startsWith("audio/") || (type != null && type.startsWith("video/"))) {

                List<MediaItem> playlist = null;

                Reference<List<MediaFileTypeData>> items;
                // Reference.get returns null once the referent is cleared; in that case playlist
                // stays null and only this single file is queued.
                if ((items = ResultsViewModel.itemsRef) != null) {
                    List<MediaFileTypeData> value;
                    if ((value = items.get()) != null) {
                        int index = 0;
                        // The playlist follows the cached order. startIndex becomes the index of the last
                        // entry whose path matches, and stays 0 if none match.
                        playlist = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
                        for (MediaFileTypeData mediaFileTypeData : value) {
                            // Guards the int index against overflow before it is used.
                            if (index < 0) CollectionsKt.throwIndexOverflow();
                            if (Intrinsics.areEqual(mediaFileTypeData.file.getPath(), path))
                                startIndex = index;
                            // Example: cached paths [a, b, c] with path b give three MediaItems
                            // and startIndex 1.
                            playlist.add(MediaItem.fromUri(mediaFileTypeData.file.getPath()));
                            index++;
                        }
                    }
                }
                // A cached list that exists but is empty still produces a PlaylistItem, with no
                // items and startIndex 0.
                if (playlist == null) vm.addItem(new AudioMediaItem(MediaItem.fromUri(path)));
                else vm.addItem(new PlaylistItem(startIndex, playlist));
            }
            this.mediaLoaded = true;
        } else {
            Uri data = intent.getData();
            if (data != null) {
                MediaPlayerViewModel vm = viewModel.getValue();
                ContentResolver contentResolver = getContentResolver();

                // getType can return null for an unknown URI, and then no item is added.
                String type = contentResolver.getType(data);

                if (type != null && type.startsWith("image/")) vm.addItem(new ImageItem(data));
                else if (type != null && type.startsWith("audio/") || type != null && type.startsWith("video/"))
                    vm.addItem(new AudioMediaItem(MediaItem.fromUri(data)));
            }
            // Hidden here, and because mediaLoaded becomes false, toggleControls keeps them
            // hidden.
            if (binding != null) binding.controlsLayout.setVisibility(View.GONE);
            this.mediaLoaded = false;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's item is added to the same view model as the earlier ones.
        loadIntent(intent);
    }

    /**
     * Hides the image view and shows the player and three buttons. closeButton is left as it is.
     */
    public static final void showMedia(MediaPlayerActivity activity, Function0<Unit> uiAction) {
        if (activity.binding != null) activity.binding.bigImageView.setVisibility(View.GONE);
        if (activity.binding != null) activity.binding.playerView.setVisibility(View.VISIBLE);
        if (activity.binding != null) activity.binding.saveButton.setVisibility(View.VISIBLE);
        if (activity.binding != null) activity.binding.deleteButton.setVisibility(View.VISIBLE);
        if (activity.binding != null) activity.binding.shareButton.setVisibility(View.VISIBLE);

        // A player is built only when none exists, so repeated calls reuse it; after onStop a new
        // one is built and attached to playerView.
        if (activity.player == null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
            ExoPlayer engine = builder.build();
            if (activity.binding != null) activity.binding.playerView.setPlayer(engine);
            activity.player = engine;
        }

        // Runs after the player exists, so the lambda's player reference is not null; prepare and
        // setPlayWhenReady then start playback once the media is ready.
        uiAction.invoke();
        ExoPlayer player = activity.player;
        if (player != null) player.prepare();
        player = activity.player;
        if (player != null) {
            player.setPlayWhenReady(true);
        }

        // Taps on the player view go to mode 5.
        if (activity.binding != null) activity.binding.playerView.setOnClickListener(new MediaPlayerClickListener(activity, 5));

        scheduleHide(activity);
    }


    /**
     * Shows the item collected from the view model: an image in the image view, audio or video
     * (one file or the playlist from its position) in the player.
     */
    public final void handleState(PlaybackItem item) {
        // After onDestroy, when binding is null, no item is shown.
        if (binding == null) return;
        // Other item types are ignored; an image item with a null URI leaves the image view's
        // current content but still swaps which view is visible.
        if (item instanceof ImageItem) {
            binding.playerView.setVisibility(View.GONE);
            binding.bigImageView.setVisibility(View.VISIBLE);
            Uri uri = ((ImageItem) item).uri;
            if (uri != null) binding.bigImageView.showImage(uri);
        } else if (item instanceof AudioMediaItem) {
            showMedia(this, () -> {
                // Reads the player field when invoked, which is inside showMedia after the player
                // has been created.
                player.setMediaItem(((AudioMediaItem) item).item);
                return Unit.INSTANCE;
            });
        } else if (item instanceof PlaylistItem) {
            PlaylistItem playlist = (PlaylistItem) item;
            showMedia(this, () -> {
                // Playback starts at item startIndex, at position 0 ms.
                player.setMediaItems(playlist.items, playlist.startIndex, 0L);
                return Unit.INSTANCE;
            });
        }
    }

    /** Copies the file into the gallery (called on an IO thread by CopyUriToFile). */
    public final void copyToGallery(File file) {
        // Runs on the IO dispatcher within the lifecycle scope, so the copy is cancelled if the
        // activity is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new CopyToGalleryCoroutine(file, getApplicationContext()));
    }

    public final void toggleControls() {
        if (binding != null) {
            View controlsLayout = binding.controlsLayout;
            // Visible controls are always hidden; hidden controls are shown only when mediaLoaded
            // is true. The timer below restarts even when binding is null.
            controlsLayout.setVisibility(controlsLayout.getVisibility() == View.VISIBLE
                    || !mediaLoaded ? View.GONE : View.VISIBLE);
        }
        // Reset the delay to hide controls
        scheduleHide(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer player = this.player;
        // The player is released on every stop and the field is cleared, so showMedia builds a new
        // player after a restart.
        if (player != null) player.release();
        this.player = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Later calls in this class check for null and skip their view work once the binding is
        // cleared.
        binding = null;
    }

}
