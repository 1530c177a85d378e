package app.actions;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;

import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity;

import java.io.File;
import java.util.Collections;

import app.camera.FileDeleteAction;
import app.capture.ActionLambda;
import app.notch.util.FileHelper;
import app.notch.util.NotchUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The player's buttons by mode, on the file showing (the playlist's current item, or the intent's):
 * 0 saves it to the gallery, 1 deletes it (after a confirmation) and closes with RESULT_OK, 2 shares
 * it, 3 closes the player; 5 (a tap on the video) shows or hides the controls.
 */
public final class MediaPlayerClickListener implements View.OnClickListener {
    public final MediaPlayerActivity activity;
    public final int mode;

    public MediaPlayerClickListener(MediaPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 5) {
            activity.toggleControls();
            return;
        }
        if (mode == 3) {
            activity.finish();
            return;
        }
        Uri uri = currentUri();
        if (uri == null || uri.getPath() == null) return;
        File file = new File(uri.getPath());
        if (mode == 0) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> new CopyUriToFile(activity, uri).invokeSuspend(cont));
        } else if (mode == 1) {
            NotchUtils.showConfirmDialog(activity, 1, new FileDeleteAction(activity, file, new ActionLambda(1, activity)));
        } else {
            activity.startActivity(FileHelper.shareIntent(activity, Collections.singletonList(file)));
        }
    }

    private Uri currentUri() {
        MediaItem item = activity.player != null ? activity.player.getCurrentMediaItem() : null;
        if (item != null && item.localConfiguration != null) return item.localConfiguration.uri;
        return activity.getIntent().getData();
    }
}
