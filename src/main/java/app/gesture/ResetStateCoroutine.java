package app.gesture;

import app.capture.UsageTracker;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.bumptech.glide.e_2;

import coroutines.Continuation;

import coroutines.jvm.SuspendLambda;

import functions.Function2;

import coroutines.scope.CoroutineScope;

import base.Unit;

/**
 * Returns the overlay to idle: animates the touch bar out, then sets the usage tracker state to
 * -1.
 */
public final class ResetStateCoroutine extends SuspendLambda implements Function2 {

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
        return ((ResetStateCoroutine) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e_2.h(obj);
        NotchAccessibilityService notchAccessibilityService = this.this$0;
        NotchAccessibilityService.animateTouchBar(notchAccessibilityService, false);
        ((UsageTracker) notchAccessibilityService.overlayController.usageHelper.getValue()).state = -1;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ResetStateCoroutine(this.this$0, continuation);
    }
}
