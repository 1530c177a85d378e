/*
 * Plays several unrelated roles, with untyped fields that hold different types depending on the
 * constructor, and most methods cast them to the types of one constructor. The no-arg form
 * registers its ScreenEventReceiver for screen on, screen off and user present broadcasts. The int
 * form reports which counters changed state. The I2_2 form posts tasks to two queues, and the pw
 * form owns a tw client that release shuts down once.
 */
package app.screenstate;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import app.ads.AdsSettings;
import app.task.DispatchTask;

import client.ConnectionCallbacks;
import client.ConnectionFailureListener;
import client.RemoteClient;

import com.google.android.gms.internal.ads.I2_2;
import com.google.android.gms.internal.ads.Io;
import com.google.android.gms.internal.ads.Is;
import com.google.android.gms.internal.ads.J7_2;
import com.google.android.gms.internal.ads.K9;
import com.google.android.gms.internal.ads.L7_2;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.Ot;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.pw;
import com.google.android.gms.internal.ads.sw;
import com.google.android.gms.internal.ads.tw;
import com.google.android.gms.internal.ads.ww;

import compat.ReceiverCompat;

import connection.ConnectionError;

import java.util.Arrays;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenStateMonitor implements ConnectionCallbacks, ConnectionFailureListener {
    /**
     * Holds a ScreenEventReceiver, a long[] of counters, a de or a tw client, depending on the
     * constructor used.
     */
    public final Object receiver;
    /**
     * Holds the registered Context, the int[] of results, the main-looper Is, or a lock object,
     * depending on the constructor.
     */
    public Object context;
    public boolean registered;
    /**
     * Holds a WeakHashMap, the boolean[] of last seen states, the Is for the given looper, or the
     * pw listener.
     */
    public final Object receivers;
    /**
     * Makes release run once in the pw form, marks a finished collection in the int form, and is
     * set from flag A4 by register.
     */
    public boolean deferred;

    // Constructor that dispatches through its own ScreenEventReceiver
    public ScreenStateMonitor() {
        registered = false;
        receivers = new WeakHashMap<>();
        receiver = new ScreenEventReceiver(this);
    }

    // General array-based constructor
    public ScreenStateMonitor(int size) {
        receiver = new long[size];
        context = new int[size];
        receivers = new boolean[size];
        Arrays.fill((long[]) receiver, 0L);
        Arrays.fill((boolean[]) receivers, false);
    }

    // Context + Looper + I2_2 constructor
    public ScreenStateMonitor(Context context, Looper looper, I2_2 handler) {
        receiver = new de(context.getApplicationContext());
        receivers = handler.A(looper, null);
        this.context = handler.A(Looper.getMainLooper(), null);
    }

    // Context + Looper + pw constructor
    public ScreenStateMonitor(Context context, Looper looper, pw listener) {
        // A plain lock object: release and disconnectClient synchronize on it, not on this.
        this.context = new Object();
        registered = false;
        deferred = false;
        receiver = new tw(context, looper, this, this, 12800000);
        receivers = listener;
    }

    @Override
    public void onConnectionSuspended(int cause) {}

    @Override
    public void release() {
        synchronized (context) {
            // Once deferred is true, a second release neither sends nor disconnects again;
            // disconnectClient locks the same object, which works because Java monitors are
            // reentrant.
            if (!deferred) {
                deferred = true;
                try {
                    pw listenerKey = (pw) receivers;
                    tw controller = (tw) receiver;
                    J7_2 service = (ww) controller.t();

                    sw param = new sw(1, listenerKey.b());
                    Parcel data = service.a1();
                    L7_2.c(data, param);
                    service.C1(data, 2);
                } catch (Exception e) {
                    // Failures are ignored; the client is disconnected either way
                } finally {
                    ScreenStateMonitor.this.disconnectClient();
                }
            }
        }
    }
    /**
     * Returns one code per slot and then stores the new states: 1 when a counter became positive,
     * 2 when it fell to zero or below, and 0 when unchanged. Example: counters {5, 0, 0} against
     * states {false, true, false} give {1, 2, 0}.
     */
    public int[] collectStateChanges() {
        synchronized (this) {
            if (!registered || deferred) {
                return null;
            }

            long[] receiverTimestamps = (long[]) receiver;
            for (int i = 0; i < receiverTimestamps.length; i++) {
                boolean isChanged = receiverTimestamps[i] > 0L;
                boolean wasChanged = ((boolean[]) receivers)[i];

                if (isChanged != wasChanged) {
                    ((int[]) context)[i] = isChanged ? 1 : 2;
                } else {
                    ((int[]) context)[i] = 0;
                }
                ((boolean[]) receivers)[i] = isChanged;
            }

            // After this, later calls return null until both flags are reset, and the returned
            // array is the shared context array that the next collection overwrites.
            deferred = true;
            registered = false;
            return (int[]) context;
        }
    }

    public synchronized void register(Context appContext) {
        if (registered) return;

        // Ensure we're using the application context if available
        context = appContext.getApplicationContext();
        if (context == null) {
            context = appContext;
        }

        // Initialize O9 with the context
        O9.a((Context) context);

        // Config flag A4 sets the initial deferred state
        K9 acfgItem = O9.A4;
        AdsSettings appConfig = AdsSettings.instance;
        deferred = (Boolean) appConfig.flags.get(acfgItem);

        // Create filter for screen/user present actions
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");

        // With flag ic set on API 33+, register through the compat helper
        K9 icProp = O9.ic;
        boolean exportReceiver = (Boolean) appConfig.flags.get(icProp);

        // ReceiverCompat is used only with flag ic set on API 33 or above; otherwise the plain
        // Context call registers the receiver.
        if (exportReceiver && Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver((Context) context, (ScreenEventReceiver) receiver, filter);
        } else {
            ((Context) context).registerReceiver((ScreenEventReceiver) receiver, filter);
        }

        registered = true;
    }


    /**
     * Acts only on a real change, and dispatches only while registered, in the form whose receivers
     * is a queue (the Context, Looper and handler constructor) that dispatchState needs; the no-arg
     * form only keeps the flag.
     */
    public void setDeferred(boolean deferred) {
        if (this.deferred != deferred) {
            this.deferred = deferred;
            if (registered && receivers instanceof Is) {
                dispatchState(true, deferred);
            }
        }
    }

    public void disconnectClient() {
        synchronized (context) {
            RemoteClient client = (tw) receiver;

            // Binder commands pending on this thread are flushed even when no disconnect is
            // needed.
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }

            Binder.flushPendingCommands();
        }
    }

    public synchronized void unregister(Context context, ScreenEventReceiver receiverInstance) {
        // When deferred, the receiver is only dropped from the WeakHashMap and stays registered
        // with the system; otherwise unregisterReceiver throws IllegalArgumentException if the
        // receiver was never registered with that context.
        if (deferred) {
            ((WeakHashMap) receivers).remove(receiverInstance);
        } else {
            context.unregisterReceiver(receiverInstance);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionError error) {}

    /**
     * When both flags are true, a DispatchTask of kind 1 goes on the receivers queue. Otherwise
     * one AtomicBoolean, starting true, goes to two tasks: an Io task posted on the main-looper
     * queue to run after 1000 ms, and an Ot task on the receivers queue. For example,
     * setDeferred(false) calls dispatchState(true, false) and takes this path.
     */
    public void dispatchState(boolean registerIfOff, boolean startImmediately) {
        boolean shouldStart;

        shouldStart = registerIfOff && startImmediately ? true : false;
        Is queue = (Is) receivers;

        if (shouldStart) {
            DispatchTask startTask = new DispatchTask(1, this, registerIfOff, startImmediately);
            queue.e(startTask);
        } else {
            AtomicBoolean flag = new AtomicBoolean(true);
            Io timeoutTask = new Io(this, 11, flag);

            ((Is) context).a.postDelayed(timeoutTask, 1000L);

            Ot endTask = new Ot(this, flag, registerIfOff, startImmediately);
            ((Is) queue).e(endTask);
        }
    }
}
