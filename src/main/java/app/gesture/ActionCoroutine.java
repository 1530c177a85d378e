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
 * Runs one menu action with a nullable Integer value, passed to performAction unchanged, so null
 * reaches it as null.
 */
public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ItemType $menuType;

    public final Integer $value;

    public final NotchAccessibilityService this$0;

    public ActionCoroutine(NotchAccessibilityService notchAccessibilityService, ItemType itemType, Integer num, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notchAccessibilityService;
        this.$menuType = itemType;
        this.$value = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ActionCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.this$0.actionDispatcher.performAction(this.$menuType, this.$value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionCoroutine(this.this$0, this.$menuType, this.$value, continuation);
    }
}
