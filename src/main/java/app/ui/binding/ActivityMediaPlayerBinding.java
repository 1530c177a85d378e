package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.view.BigImageView;

/**
 * MediaPlayerActivity's layout (2131558432): the image view, the player and the controls bar with
 * its four buttons (save, delete, share, close).
 */
public final class ActivityMediaPlayerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final BigImageView bigImageView;
    public final LinearLayout controlsLayout;
    public final PlayerView playerView;

    public ActivityMediaPlayerBinding(ConstraintLayout root, ImageView imageSecond, ImageView imageFourth,
            ImageView imageThird, ImageView imageFirst, BigImageView bigImageView, LinearLayout controlsLayout,
            PlayerView playerView) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.bigImageView = bigImageView;
        this.controlsLayout = controlsLayout;
        this.playerView = playerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
