package app.gesture;

import app.capture.UsageTracker;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Returns the overlay to idle: animates the touch bar out, then sets the usage tracker state to
 * -1.
 */
public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NotchAccessibilityService this$0;

    public ResetStateCoroutine(NotchAccessibilityService notchAccessibilityService, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notchAccessibilityService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each run goes through create, so every launch gets a fresh instance and no state carries
        // over between runs.
        return ((ResetStateCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NotchAccessibilityService notchAccessibilityService = this.this$0;
        notchAccessibilityService.animateTouchBar(false);
        ((UsageTracker) notchAccessibilityService.actionDispatcher.usageHelper.getValue()).state = -1;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.this$0, continuation);
    }
}
