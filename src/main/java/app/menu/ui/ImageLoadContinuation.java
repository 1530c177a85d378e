/*
 * Places a loaded drawable into the image view of an ImageTextBinding, but only while the owning
 * holder still has an adapter position. MenuItemViewHolder.applyDrawable builds it with a null
 * continuation and calls invokeSuspend directly. create and invoke let it also run as a
 * two-argument coroutine block, carrying over the same holder, binding and drawable.
 */
package app.menu.ui;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ui.binding.ImageTextBinding;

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
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ImageLoadContinuation(this.holder, this.binding, this.drawable, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // A fresh copy is made through create and its body runs at once. The body never suspends,
        // so the result is always Unit.
        ImageLoadContinuation continuation = (ImageLoadContinuation) create(scope, (Continuation) completion);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the incoming result carries a failure, before touching any view.
        ResultKt.throwOnFailure(result);
        // Only apply the icon while the holder is still bound to a position
        if (this.holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            this.binding.imageView.setImageDrawable(this.drawable);
        }
        return Unit.INSTANCE;
    }
}
