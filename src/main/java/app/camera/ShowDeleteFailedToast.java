package app.camera;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.notch.util.NotchUtils;
import com.prilanix.touchthenotch.R;

/**
 * Coroutine body that shows a toast for one fixed string resource.
 */
public final class ShowDeleteFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ShowDeleteFailedToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance bound to the same context, so runs share no state.
        return new ShowDeleteFailedToast(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ShowDeleteFailedToast showDeleteFailedToast = (ShowDeleteFailedToast) create(coroutineScope, (Continuation) continuation);
        showDeleteFailedToast.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The context must resolve this resource id, or getString throws.
        NotchUtils.showToast(this.context, this.context.getString(R.string.delete_failed));
        return Unit.INSTANCE;
    }
}
