package app.gesture;

import android.view.View;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.bumptech.glide.e_2;

import coroutines.Continuation;

import coroutines.jvm.SuspendLambda;

import functions.Function2;

import coroutines.scope.CoroutineScope;

import base.Unit;

/**
 * Makes the overlay view's background fully transparent (color 0).
 */
public final class ClearBackgroundCoroutine extends SuspendLambda implements Function2 {

    public final NotchAccessibilityService this$0;

    public ClearBackgroundCoroutine(NotchAccessibilityService notchAccessibilityService, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notchAccessibilityService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ClearBackgroundCoroutine) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e_2.h(obj);
        View view = this.this$0.overlayView;
        // The overlay view may not exist yet or may have been dropped; then this does nothing.
        if (view != null) {
            view.setBackgroundColor(0);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ClearBackgroundCoroutine(this.this$0, continuation);
    }
}
