/*
 * Media3 listener for the permission tutorial video that drives the progress bar and logs
 * playback. Buffering shows the bar; ready hides it and logs a Tutorial played event with the
 * device brand and the video URI; other states change nothing.
 */
package app.actions;

import android.net.Uri;
import android.view.View;

import app.camera.VideoCacheManager;
import app.notch.util.RemoteConfig;
import app.ui.binding.ActivityPermissionTutorialBinding;
import com.prilanix.touchthenotch.ui.activities.PermissionTutorialActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Player;

public final class TutorialPlayerListener implements Player.Listener {

    public final PermissionTutorialActivity activity;
    public final Uri uri;

    public TutorialPlayerListener(PermissionTutorialActivity permissionTutorialActivity, Uri uri) {
        this.activity = permissionTutorialActivity;
        this.uri = uri;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PermissionTutorialActivity permissionTutorialActivity = this.activity;
        if (playbackState == Player.STATE_BUFFERING) {
            // binding must be set on the activity before playback events arrive; otherwise this
            // throws UninitializedPropertyAccessException.
            ActivityPermissionTutorialBinding binding = permissionTutorialActivity.binding;
            if (binding != null) {
                binding.progressBar.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (playbackState == Player.STATE_READY) {
            ActivityPermissionTutorialBinding binding = permissionTutorialActivity.binding;
            if (binding != null) {
                binding.progressBar.setVisibility(View.GONE);
                // Media3 can enter STATE_READY more than once in one playback, for example after
                // rebuffering, and each entry logs the event again.
                String brandName = RemoteConfig.current().brandName;
                VideoCacheManager.logEvent("Tutorial played", new Pair("device", brandName), new Pair("url", this.uri.toString()), 248);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
