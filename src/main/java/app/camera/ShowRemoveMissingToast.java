package app.camera;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.notch.util.NotchUtils;

import com.prilanix.touchthenotch.R;
import kotlin.ResultKt;

/**
 * Coroutine body that shows the "File not found" toast; it takes no input besides the
 * captured context.
 */
public final class ShowRemoveMissingToast extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    public ShowRemoveMissingToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance bound to the same context.
        return new ShowRemoveMissingToast(context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowRemoveMissingToast) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is passed to ResultKt.throwOnFailure before any work is done. The toast
        // is the only effect, and the result is always Unit.
        ResultKt.throwOnFailure(obj);
        NotchUtils.showToast(context, context.getString(R.string.enable_status_action));
        return Unit.INSTANCE;
    }
}
