/*
 * Coroutine that returns the touch bar to its idle state in one non-suspending step. invoke binds
 * a copy to the given continuation through create and runs it at once.
 */
package app.gesture;

import app.capture.UsageTracker;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NotchAccessibilityService service;

    public ResetStateCoroutine(NotchAccessibilityService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ResetStateCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NotchAccessibilityService service = this.service;
        // animateTouchBar(false) runs first, and then the usage tracker's state is set to -1. The
        // tracker comes from a Lazy, so this call creates it if nothing has used it yet.
        service.animateTouchBar(false);
        ((UsageTracker) service.actionDispatcher.usageHelper.getValue()).state = -1;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateCoroutine(this.service, continuation);
    }
}
