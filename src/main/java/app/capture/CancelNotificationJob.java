package app.capture;

import android.app.NotificationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that cancels the notification with id 6342. A null manager makes it do nothing.
 */
public final class CancelNotificationJob extends D7.i_2 implements Function2 {
    public final NotificationManager notificationManager;

    public CancelNotificationJob(NotificationManager manager, B7.d_2 continuation) {
        super(2, continuation);
        this.notificationManager = manager;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        // Returns a fresh instance bound to the given continuation, keeping the same manager.
        return new CancelNotificationJob(notificationManager, continuation);
    }

    @Override
    public final Object invoke(Object dataObject, Object continuation) {
        ((CancelNotificationJob) d((B7.d_2) continuation, (U7.w_2) dataObject)).o(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object o(Object result) {
        com.bumptech.glide.e_2.h(result);
        NotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.cancel(6342);
        }
        return Unit.INSTANCE;
    }
}
