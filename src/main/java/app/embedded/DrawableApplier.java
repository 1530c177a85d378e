/*
 * Sets a loaded icon drawable on a card's second image view, packaged as a Kotlin suspend lambda
 * that takes two arguments. The view holder builds one with a null completion and calls
 * invokeSuspend directly. create and invoke follow the coroutine lambda contract: they copy the
 * captured holder, binding and drawable into a fresh instance, then run the same body.
 */
package app.embedded;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageCardBinding;

import kotlin.Unit;

public final class DrawableApplier extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Drawable drawable;
    public final  ImageCardBinding binding;
    public final  EmbeddedActivitiesViewHolder holder;

    public DrawableApplier(
            EmbeddedActivitiesViewHolder holder,
             ImageCardBinding binding,
            Drawable drawable,
            Continuation completion
    ) {
        super(2, completion);
        this.holder = holder;
        this.binding = binding;
        this.drawable = drawable;
    }

    @Override
    public final Continuation create(Object value, final Continuation completion) {
        return new DrawableApplier(holder, binding, drawable, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
       // create makes a new instance with the same holder, binding and drawable. The body runs at
       // once and never suspends, so Unit is returned directly.
       var applier = (DrawableApplier) create((CoroutineScope) scope, (Continuation) completion);
       applier.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only apply the icon while the holder still has a position
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            binding.imageView2.setImageDrawable(drawable);
        }
        return Unit.INSTANCE;
    }
}
