package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a ConstraintLayout root with an image, three texts and a divider.
 */
public final class ImageTextsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * divider is declared second but passed last. The three TextViews are positional and share a
     * type, so a swap compiles silently.
     */
    public ImageTextsBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageView, @NonNull final TextView textView1, @NonNull final TextView textView2, @NonNull final TextView textView3, @NonNull final View divider) {
        this.root = root;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
