/*
 * Coroutine body that cancels the notification with the fixed id 6342 through the given
 * NotificationManager. create copies the manager into a fresh instance bound to the new
 * continuation, and invoke runs that copy's invokeSuspend straight away.
 */
package app.capture;

import android.app.NotificationManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CancelNotificationJob extends SuspendLambda implements Function2 {
    public final NotificationManager notificationManager;

    public CancelNotificationJob(NotificationManager manager, Continuation continuation) {
        super(2, continuation);
        this.notificationManager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CancelNotificationJob(notificationManager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((CancelNotificationJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result, before any cancellation
        // happens.
        ResultKt.throwOnFailure(result);
        NotificationManager manager = this.notificationManager;
        // A null manager makes the job a no-op.
        if (manager != null) {
            manager.cancel(6342);
        }
        return Unit.INSTANCE;
    }
}
