/*
 * Works like ActionCoroutine, but the value is stored as a primitive int, so it always holds a
 * number. invoke clones the lambda through create to bind the given continuation and runs
 * invokeSuspend immediately. invokeSuspend calls the service's actionDispatcher once without
 * suspending and returns Unit.
 */
package app.gesture;

import app.menu.ui.ItemType;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ActionIntCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemType menuType;
    public final int value;

    public final NotchAccessibilityService service;

    public ActionIntCoroutine(NotchAccessibilityService service, ItemType menuType, int value, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.menuType = menuType;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ActionIntCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The int is boxed into an Integer for performAction, so unlike ActionCoroutine this path
        // never passes null.
        this.service.actionDispatcher.performAction(this.menuType, new Integer(this.value));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ActionIntCoroutine(this.service, this.menuType, this.value, continuation);
    }
}
