package app.ads2;

import android.os.Looper;

import b1.q_2;

/**
 * Stateless fallback strategy, shared through AdapterStrategy.DEFAULT.
 */
public final class DefaultAdapter implements AdapterStrategy {
    @Override
    public final B.h_2 validate(ListenerDispatcher listenerDispatcher, q_2 input) {
        if (input.r == null) {
            return null;
        }
        return new B.h_2(29, new AdLoadException(6001, new InternalErrorException()));
    }

    @Override
    public final void prepare(Looper looper, l1.k info) {
    }

    @Override
    public final int getStatus(q_2 input) {
        // The status is 1 exactly when r is set, matching when validate reports an error.
        return input.r != null ? 1 : 0;
    }
}
