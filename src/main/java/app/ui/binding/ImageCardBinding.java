/*
 * Keeps a LinearLayout root with two image views and two text views, each set once by the
 * constructor in the order root, images, texts. getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * The two image parameters share a type, as do the two text parameters. Swapping imageView1
     * with imageView2, or textView1 with textView2, at a call site compiles silently.
     */
    public ImageCardBinding(@NonNull final LinearLayout root, @NonNull final ImageView imageView1, @NonNull final ImageView imageView2,
                       @NonNull final TextView textView1, @NonNull final TextView textView2) {
        this.root = root;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
