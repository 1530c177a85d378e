package app.grid;

import D7.i_2;

import K7.p_2;

import U7.w_2;

import android.graphics.drawable.Drawable;

import app.ui.binding.DualImageBinding;

import com.bumptech.glide.e_2;

import app.menu.ui.MenuItemViewHolder;

/**
 * A coroutine body that sets one drawable on imageView2, but only while the view holder still has
 * a position.
 */
public final class DrawableSetCoroutine extends i_2 implements p_2 {
    public final DualImageBinding imageHolder;
    public final Drawable drawable;
    public final MenuItemViewHolder source;

    public DrawableSetCoroutine(MenuItemViewHolder menuItemViewHolder, DualImageBinding dualImageBinding, Drawable drawable, B7.d_2 continuation) {
        this.source = menuItemViewHolder;
        this.imageHolder = dualImageBinding;
        this.drawable = drawable;
        super(2, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        w_2 coroutineScope = (w_2) scope;
        DrawableSetCoroutine task = (DrawableSetCoroutine) d((B7.d_2) continuation, coroutineScope);
        x7.i_2 unit = x7.i_2.a;
        task.o(unit);
        return unit;
    }

    /**
     * Each call makes a fresh instance with the same holder, binding and drawable. The value
     * argument is ignored.
     */
    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object value) {
        return new DrawableSetCoroutine(this.source, this.imageHolder, this.drawable, continuation);
    }

    @Override
    public final Object o(Object result) {
        e_2.h(result);
        // Only set the drawable while the holder still has a position
        if (this.source.b() != -1) {
            this.imageHolder.imageView2.setImageDrawable(this.drawable);
        }
        return x7.i_2.a;
    }
}
