package app.menu.ui;

import android.graphics.drawable.Drawable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ui.binding.ImageTextBinding;

/**
 * Coroutine step that puts an already loaded drawable on the holder's image view.
 */
public final class ImageLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuItemViewHolder holder;
    public final ImageTextBinding binding;
    public final Drawable drawable;

    public ImageLoadContinuation(final MenuItemViewHolder holder, final ImageTextBinding binding,
            final Drawable drawable, final Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.binding = binding;
        this.drawable = drawable;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Each call builds a new instance carrying the same holder, binding and drawable.
        return new ImageLoadContinuation(this.holder, this.binding, this.drawable, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ImageLoadContinuation continuation = (ImageLoadContinuation) create(o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // Only apply the icon while the holder is still bound to a position
        if (this.holder.getBindingAdapterPosition() != -1) {
            this.binding.imageView.setImageDrawable(this.drawable);
        }
        return Unit.INSTANCE;
    }
}
