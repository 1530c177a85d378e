/*
 * Wraps a plain callback as a two-argument suspend lambda so it can be launched in a coroutine
 * scope. It has no suspension points: invokeSuspend checks the incoming result, runs the callback
 * once and returns Unit.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallbackInvokeCoroutine extends SuspendLambda implements Function2 {
    public final Function0 callback;

    public CallbackInvokeCoroutine(Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance bound to its own continuation, sharing the same
        // callback.
        return new CallbackInvokeCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CallbackInvokeCoroutine callbackInvokeCoroutine = (CallbackInvokeCoroutine) create(coroutineScope, (Continuation) continuation);
        callbackInvokeCoroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, before the callback runs.
        ResultKt.throwOnFailure(result);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
