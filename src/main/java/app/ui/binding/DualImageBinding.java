package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * There is no container here. getRoot() returns imageView1, and imageView2 is never handed out.
 */
public final class DualImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    public DualImageBinding(@NonNull final ImageView imageView1, @NonNull final ImageView imageView2) {
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }

    @Override
    @NonNull
    public final View getRoot() { return imageView1; }
}
