/*
 * A minimal coroutine body whose only work is to send ResetState through dispatchEffect, with no
 * suspension and Unit as its result.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Emits the ResetState effect through the view model when run. create builds a fresh instance bound to
 * the given continuation, keeping the same view model.
 */
public final class ResetStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuViewModel viewModel;

    public ResetStateSuspend(MenuViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateSuspend(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        ResetStateSuspend resetStateSuspend = (ResetStateSuspend) create(scope, (Continuation) completion);
        resetStateSuspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any effect is sent.
        ResultKt.throwOnFailure(result);
        viewModel.dispatchEffect(ResetState.INSTANCE);
        return Unit.INSTANCE;
    }
}
