package app.menu.ui;

import android.graphics.drawable.Drawable;

import app.ui.binding.ImageTextBinding;

/**
 * Coroutine step that puts an already loaded drawable on the holder's image view.
 */
public final class ImageLoadContinuation extends D7.i_2 implements K7.p_2 {
    public final MenuItemViewHolder holder;
    public final ImageTextBinding binding;
    public final Drawable drawable;

    public ImageLoadContinuation(final MenuItemViewHolder holder, final ImageTextBinding binding,
            final Drawable drawable, final B7.d_2 continuation) {
        super(2, continuation);
        this.holder = holder;
        this.binding = binding;
        this.drawable = drawable;
    }

    @Override
    public final B7.d_2 d(final B7.d_2 continuation, final Object o) {
        // Each call builds a new instance carrying the same holder, binding and drawable.
        return new ImageLoadContinuation(this.holder, this.binding, this.drawable, continuation);
    }

    @Override
    public final Object h(final Object o, final Object o2) {
        ImageLoadContinuation continuation = (ImageLoadContinuation) d((B7.d_2) o2, o);
        x7.i_2 unit = x7.i_2.a;
        continuation.o(unit);
        return unit;
    }

    @Override
    public final Object o(final Object o) {
        com.bumptech.glide.e_2.h(o);
        // Only apply the icon while the holder is still bound to a position
        if (this.holder.b() != -1) {
            this.binding.imageView.setImageDrawable(this.drawable);
        }
        return x7.i_2.a;
    }
}
