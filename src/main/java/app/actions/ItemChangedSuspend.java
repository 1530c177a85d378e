package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Emits AdapterItemChanged for the given index through the view model. The index is passed on
 * unchecked, and create keeps it in the copy it builds.
 */
public final class ItemChangedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuViewModel viewModel;
    public final int index;

    public ItemChangedSuspend(MenuViewModel viewModel, int index, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemChangedSuspend(viewModel, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        ItemChangedSuspend itemChangedSuspend = (ItemChangedSuspend) create(scope, (Continuation) completion);
        itemChangedSuspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        viewModel.dispatchEffect(new AdapterItemChanged(this.index));
        return Unit.INSTANCE;
    }
}
