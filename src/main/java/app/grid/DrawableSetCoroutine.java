/*
 * Kotlin coroutine body that puts a drawable into the second image view of a dual-image binding,
 * but only while the menu item view holder still has an adapter position. invoke builds a fresh
 * instance through create with the same holder, binding and drawable, then runs its body at once.
 * The body never suspends, so it finishes in that one step.
 */
package app.grid;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ui.binding.DualImageBinding;

import app.menu.ui.MenuItemViewHolder;

public final class DrawableSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DualImageBinding binding;
    public final Drawable drawable;
    public final MenuItemViewHolder holder;

    public DrawableSetCoroutine(MenuItemViewHolder holder, DualImageBinding binding, Drawable drawable, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.holder = holder;
        this.binding = binding;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // create returns a new instance tied to the given continuation, so the holder, binding and
        // drawable carry over while this instance's coroutine state is left untouched.
        DrawableSetCoroutine task = (DrawableSetCoroutine) create(coroutineScope, (Continuation) continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DrawableSetCoroutine(this.holder, this.binding, this.drawable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(result);
        // Only set the drawable while the holder still has a position
        if (this.holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            // A holder at NO_POSITION is not bound to an item, so the drawable is dropped rather
            // than shown in a row that may now display something else.
            this.binding.imageView2.setImageDrawable(this.drawable);
        }
        return Unit.INSTANCE;
    }
}
