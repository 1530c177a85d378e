/*
 * Bundles the media player screen's views so that its code reads fields instead of looking views
 * up. getRoot returns the constraint layout at the top of the tree. Unlike the other bindings,
 * these fields carry no @NonNull marks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.view.BigImageView;
import com.prilanix.touchthenotch.R;

/**
 * MediaPlayerActivity's layout (R.layout.activity_media_player): the image view, the player and the controls bar with
 * its four buttons (save, delete, share, close).
 */
public final class ActivityMediaPlayerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView saveButton;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    public final ImageView closeButton;
    public final BigImageView bigImageView;
    public final LinearLayout controlsLayout;
    public final PlayerView playerView;

    /**
     * The four ImageView buttons are passed as delete, close, share, save, which is not the order
     * of the fields. All four have the same type, so a caller that swaps two of them still
     * compiles but wires the wrong buttons.
     */
    public ActivityMediaPlayerBinding(ConstraintLayout root, ImageView deleteButton, ImageView closeButton,
            ImageView shareButton, ImageView saveButton, BigImageView bigImageView, LinearLayout controlsLayout,
            PlayerView playerView) {
        this.root = root;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.bigImageView = bigImageView;
        this.controlsLayout = controlsLayout;
        this.playerView = playerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
