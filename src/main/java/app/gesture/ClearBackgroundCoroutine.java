/*
 * Coroutine that makes the service's overlay view background transparent, and does nothing when no
 * overlay view exists. invoke binds a copy to the continuation via create and runs it at once.
 * invokeSuspend completes without suspending, so the change happens in one step within the
 * launching scope.
 */
package app.gesture;

import android.graphics.Color;
import android.view.View;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ClearBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NotchAccessibilityService service;

    public ClearBackgroundCoroutine(NotchAccessibilityService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ClearBackgroundCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // overlayView is read once into a local, so the null check and the call act on the same
        // reference.
        View view = this.service.overlayView;
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearBackgroundCoroutine(this.service, continuation);
    }
}
