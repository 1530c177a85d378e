package app.gesture;

import app.menu.ui.ItemType;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Same as ActionCoroutine but keeps a primitive int, boxed only when the action runs, so the value
 * passed is never null.
 */
public final class ActionIntCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemType $menuType;
    public final int $value;

    public final NotchAccessibilityService this$0;

    public ActionIntCoroutine(NotchAccessibilityService notchAccessibilityService, ItemType itemType, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notchAccessibilityService;
        this.$menuType = itemType;
        this.$value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ActionIntCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.this$0.actionDispatcher.performAction(this.$menuType, new Integer(this.$value));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionIntCoroutine(this.this$0, this.$menuType, this.$value, continuation);
    }
}
