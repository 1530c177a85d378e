package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a ConstraintLayout root with three images and two texts.
 */
public final class TripleImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Arguments are positional: three ImageViews, then two TextViews. Each group shares a type, so
     * a swap within a group compiles and wires the wrong view.
     */
    public TripleImageBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageView1, @NonNull final ImageView imageView2,
                              @NonNull final ImageView imageView3, @NonNull final TextView textView1, @NonNull final TextView textView2) {
        this.root = root;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
