package app.camera;

import android.content.Context;

import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.base.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.functions.Function2;
import app.notch.util.NotchUtils;

import com.prilanix.touchthenotch.R;
import com.bumptech.glide.e_2;

/**
 * Coroutine body that shows the enable-status toast; it takes no input besides the captured
 * context.
 */
public final class ShowStatusToast extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    public ShowStatusToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each run gets a fresh instance bound to the same context.
        return new ShowStatusToast(context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowStatusToast) create(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is passed to e_2.h before any work is done. The toast is the only
        // effect, and the result is always Unit.
        e_2.h(obj);
        NotchUtils.showToast(context, context.getString(R.string.enable_status_action));
        return Unit.INSTANCE;
    }
}
