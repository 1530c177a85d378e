package app.gesture;

import android.view.View;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Makes the overlay view's background fully transparent (color 0).
 */
public final class ClearBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NotchAccessibilityService this$0;

    public ClearBackgroundCoroutine(NotchAccessibilityService notchAccessibilityService, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notchAccessibilityService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ClearBackgroundCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        View view = this.this$0.overlayView;
        // The overlay view may not exist yet or may have been dropped; then this does nothing.
        if (view != null) {
            view.setBackgroundColor(0);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearBackgroundCoroutine(this.this$0, continuation);
    }
}
