package app.ads2;

import e1.v_2;

import java.util.concurrent.CopyOnWriteArrayList;

import r1.E_2;
import r1.z_2;

/**
 * Sends one action to every registered listener.
 */
public final class DrmEventDispatcher {
    public final z_2 mediaPeriodId;
    public final int windowIndex;
    public final CopyOnWriteArrayList<E_2> listeners;

    public DrmEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, z_2 mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void dispatch(e1.e_2 action) {
        // A CopyOnWriteArrayList iterates over a snapshot. Listeners added or removed during
        // dispatch take effect only on the next call, and no ConcurrentModificationException is
        // thrown.
        for (E_2 listener : this.listeners) {
            // Each listener gets its own task, built with that listener's b and posted through its
            // a.
            W.b_2 task = new W.b_2(action, 29, listener.b);
            v_2.J(listener.a, task);
        }
    }
}
