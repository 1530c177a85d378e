/*
 * Receives the remote initialization-complete callback and routes the adapter status list to one
 * of two targets chosen at construction. Y3 unpacks transaction 1 into a list and passes it to b2.
 * b2 either marks an InitializationTracker as initialized, takes its pending callbacks under the
 * tracker's lock and applies the statuses, or forwards the list to a po listener.
 */
package app.ads;

import android.os.Parcel;

import com.prilanix.touchthenotch.ui.activities.MainActivity;
import app.actions.ActionCallback;
import com.google.android.gms.internal.ads.K7_2;
import com.google.android.gms.internal.ads.L7_2;
import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.fc;
import com.google.android.gms.internal.ads.po;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InitializationCallbackStub extends K7_2 implements fc {
    /**
     * 0 means target is an InitializationTracker and 1 means a po. Any other value falls into b2's
     * default branch and is handled like 1.
     */
    public int kind;
    public Object target;

    public InitializationCallbackStub(InitializationTracker initializationCallback) {
        this();
        this.kind = 0;
        this.target = Objects.requireNonNull(initializationCallback);
    }

    public InitializationCallbackStub(po onInitializationCompleteListener) {
        this();
        this.kind = 1;
        this.target = Objects.requireNonNull(onInitializationCompleteListener);
    }

    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final boolean Y3(int code, final Parcel parcel, Parcel parcel2) {
        // Any other code returns false, so the transaction is reported as not handled.
        if (code == 1) {
            ArrayList statuses = parcel.createTypedArrayList(bc.CREATOR);
            L7_2.f(parcel);
            b2(statuses);
            parcel2.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void b2(List list) {
        switch (kind) {
            case 0:
                InitializationTracker tracker = (InitializationTracker) target;
                ArrayList<ActionCallback> actionCallbacks;
                // Flipping the flags and copying and clearing the pending list in one locked step
                // ensures each pending entry is taken at most once. The callbacks are then walked
                // outside the lock.
                synchronized (tracker.lock) {
                    tracker.initializing = false;
                    tracker.initialized = true;
                    actionCallbacks = new ArrayList<>(tracker.pendingCallbacks);
                    tracker.pendingCallbacks.clear();
                }
                InitializationTracker.applyStatuses(list);
                // The pending callbacks only read MainActivity's state.
                for (final ActionCallback actionCallback : actionCallbacks) {
                    int state = MainActivity.INITIAL_STATE;
                }
                break;
            default:
                po callback = (po) target;
                callback.b(list);
        }
    }
}
