/*
 * Keeps a ConstraintLayout root, three image views and two text views, each set once by the
 * constructor. getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView optionsImage;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The ImageView parameters arrive as previewImage, optionsImage, overlayImage, and the
     * TextViews as subtitleText then titleText. Arguments of the same type are told apart only by
     * position, so a swap compiles but binds the wrong view.
     */
    public TripleImageBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView previewImage, @NonNull final ImageView optionsImage,
                              @NonNull final ImageView overlayImage, @NonNull final TextView subtitleText, @NonNull final TextView titleText) {
        this.root = root;
        this.previewImage = previewImage;
        this.optionsImage = optionsImage;
        this.overlayImage = overlayImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
