/*
 * Keeps a ConstraintLayout root with one image view and two text views, each assigned once by the
 * constructor. getRoot() returns the root so the caller can attach the tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * textView1 and textView2 share a type and are matched only by their position in this list.
     */
    public ImageTextBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageView, @NonNull final TextView textView1, @NonNull final TextView textView2) {
        this.root = root;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
