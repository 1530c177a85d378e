/*
 * Keeps a ConstraintLayout root, a preview image, three text views and a plain View divider, all
 * assigned once in the constructor. getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * divider is the last parameter even though it is declared second. badgeText, subtitleText and
     * titleText share the TextView type, so only argument position tells them apart.
     */
    public ImageTextsBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView previewImage, @NonNull final TextView badgeText, @NonNull final TextView subtitleText, @NonNull final TextView titleText, @NonNull final View divider) {
        this.root = root;
        this.previewImage = previewImage;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
