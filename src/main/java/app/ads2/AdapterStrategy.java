package app.ads2;

import android.os.Looper;

import b1.q_2;

/**
 * Strategies must handle getStatus and validate; release and reset may stay no-ops.
 */
public interface AdapterStrategy {
    /**
     * One shared instance; this works because DefaultAdapter keeps no state.
     */
    public static final DefaultAdapter DEFAULT = new DefaultAdapter();

    int getStatus(q_2 input);

    void prepare(Looper looper, l1.k info);

    default void release() {
    }

    default void reset() {
    }

    B.h_2 validate(ListenerDispatcher listenerDispatcher, q_2 input);
}
