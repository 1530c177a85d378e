/*
 * Runs one menu action as a coroutine. When launched, it hands the stored item type and nullable
 * Integer value to the service's actionDispatcher and finishes with Unit. invoke clones the lambda
 * through create so that the copy owns the given continuation, then runs invokeSuspend at once.
 * Since invokeSuspend never suspends, the whole action completes in a single step inside the
 * launching scope.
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

public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemType menuType;

    public final Integer value;

    public final NotchAccessibilityService service;

    public ActionCoroutine(NotchAccessibilityService service, ItemType menuType, Integer value, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.menuType = menuType;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ActionCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A result carrying a failure is rethrown here, before any action runs.
        ResultKt.throwOnFailure(result);
        this.service.actionDispatcher.performAction(this.menuType, this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ActionCoroutine(this.service, this.menuType, this.value, continuation);
    }
}
