/*
 * Routes each broadcast to one owner object. The constructor fixes the owner's type together with
 * kind, and onReceive switches on kind and casts target back. Depending on kind, onReceive
 * forwards the intent, reads its action, or hands work to an executor. Kind 0 fans a broadcast out
 * to the receivers registered with a ScreenStateMonitor, and kind 1 tracks unlock state. Kinds 6
 * and 8 react to particular actions, kinds 4, 5, 7, 10 and 11 act on any broadcast, and kinds 9
 * and 12 skip sticky replays. Both fields are final, so one instance serves one owner for its
 * whole life.
 */
package app.screenstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;

import actions.ActionType;

import analytics.AnalyticsFlags;
import analytics.AnalyticsLog;
import analytics.AnalyticsRuntime;
import analytics.AnalyticsWorker;

import app.gesture.ActionCoroutine;
import app.gesture.ActionIntCoroutine;
import app.menu.ui.ItemType;
import app.notch.util.NotificationHelper;

import audio.processor.IntentProcessor;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.google.android.gms.internal.ads.BO;
import com.google.android.gms.internal.ads.Bj;
import com.google.android.gms.internal.ads.Db;
import com.google.android.gms.internal.ads.Io;
import com.google.android.gms.internal.ads.Is;
import com.google.android.gms.internal.ads.Pv;
import com.google.android.gms.internal.ads.Qq;
import com.google.android.gms.internal.ads.V7_2;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.lq;
import com.google.android.gms.internal.ads.y6_2;
import com.google.android.gms.internal.measurement.a4_2;

import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;

import enums.EnumEntries;

import iteration.ArrayIterator;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import listeners.BroadcastListener;

import media.MediaCapabilities;

import mediaconfig.AudioSettings;

import routing.DeviceRoute;

import runtime.Intrinsics;

import spec.ActionSpec;

import tasks.ReceiverTask;

import worker.ExecutorHolder;

/**
 * One receiver class serves many owners. kind picks the branch in onReceive and fixes the runtime
 * type of target, which is cast there without a check. Kinds 2, 3, 10, 11 and 12 come only through
 * the (int, Object) constructor, and kind 13 and any unknown kind fall to the default branch.
 */
/**
 * Out of the build: ScreenEventReceiver's kinds other than 3, moved here unchanged. They belong to
 * library code that came along with the app (screen-state and unlock monitors, GMA and measurement
 * internals) and that the build leaves out; kind 3, the notch service's shortcut receiver, stays in
 * ScreenEventReceiver.
 */
public final class ScreenEventReceiverLibraryKinds extends BroadcastReceiver {
    public final int kind;
    /**
     * A strong reference, so a registered receiver keeps its owner reachable for as long as the
     * receiver itself is.
     */
    public final Object target;

    // Default constructor for kind 8
    public ScreenEventReceiver() {
        // Kind 8 takes its target from Pv.d at construction, not from an argument. Every receiver
        // built with this constructor therefore shares whatever object that field held at the
        // time.
        this.kind = 8;
        this.target = Pv.d;
    }

    public ScreenEventReceiver(ScreenStateMonitor monitor) {
        this.kind = 0;
        // requireNonNull makes a null owner fail here, at construction, rather than at the first
        // broadcast. The constructors for kinds 1, 4, 5, 7 and 9 do the same.
        this.target = Objects.requireNonNull(monitor);
    }

    public ScreenEventReceiver(UnlockMonitor unlockMonitor) {
        this.kind = 1;
        this.target = Objects.requireNonNull(unlockMonitor);
    }

    public ScreenEventReceiver(Db snapshotId, Is operationQueue) {
        this.kind = 6;
        // Only the queue is kept as target; case 6 posts to it.
        this.target = operationQueue;
    }

    public ScreenEventReceiver(Qq paint) {
        this.kind = 7;
        this.target = Objects.requireNonNull(paint);
    }

    public ScreenEventReceiver(V7_2 windowState) {
        this.kind = 5;
        this.target = Objects.requireNonNull(windowState);
    }

    public ScreenEventReceiver(e7_2 rotationChange) {
        this.kind = 4;
        this.target = Objects.requireNonNull(rotationChange);
    }

    public ScreenEventReceiver(ge audioDeviceCallback) {
        this.kind = 9;
        this.target = Objects.requireNonNull(audioDeviceCallback);
    }

    public ScreenEventReceiver(AnalyticsRuntime analyticsHelper) {
        this.kind = 13;
        this.target = analyticsHelper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                ScreenStateMonitor outer = (ScreenStateMonitor) target;
                // The lock on the monitor keeps register and unregister, both synchronized on it,
                // from changing the map during the scan. Matches are copied out first so a
                // receiver that unregisters itself from onReceive does not alter the map
                // mid-iteration. Receivers already collected from the WeakHashMap are simply
                // absent.
                synchronized (outer) {
                    ArrayList<BroadcastReceiver> matchingReceivers = new ArrayList<>();
                    // The cast is unchecked: the monitor's map must hold each registered receiver
                    // against its filter.
                    WeakHashMap<BroadcastReceiver, IntentFilter> receiverMap = (WeakHashMap<BroadcastReceiver, IntentFilter>) outer.receivers;

                    for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receiverMap.entrySet()) {
                        IntentFilter filter = entry.getValue();
                        // Only the action is compared. Categories, data and types in the filter
                        // are not checked, so a filter matches any intent carrying one of its
                        // actions.
                        if (filter.hasAction(intent.getAction())) {
                            matchingReceivers.add(entry.getKey());
                        }
                    }

                    int size = matchingReceivers.size();
                    for (int i = 0; i < size; i++) {
                        BroadcastReceiver receiver = matchingReceivers.get(i);
                        // Matched receivers run one after another on this thread while the monitor
                        // lock is still held. Another thread calling register or unregister waits
                        // until all of them have returned.
                        receiver.onReceive(context, intent);
                    }
                }
                break;
            }

            case 1: {
                UnlockMonitor state = (UnlockMonitor) target;
                // Only USER_PRESENT sets unlocked and only SCREEN_OFF clears it. SCREEN_ON leaves
                // it unchanged, so a lit but locked screen is not counted as unlocked.
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    state.unlocked = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    state.unlocked = false;
                }
                break;
            }

            case 2: {
                // A null intent is ignored rather than passed on.
                if (intent != null) {
                    IntentProcessor handler = (IntentProcessor) target;
                    handler.process(intent);
                }
                break;
            }

            case 4: {
                e7_2 rotationListener = (e7_2) target;
                // This runs for every broadcast the receiver gets; neither the action nor the
                // extras are read.
                rotationListener.c();
                break;
            }

            case 5: {
                V7_2 listener = (V7_2) target;
                // As with kind 4, the intent is not read, and d always receives 3.
                listener.d(3);
                break;
            }

            case 6: {
                // Any other action is ignored.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    // Each noisy broadcast posts a new y6_2, built with 1, to the queue kept as
                    // target.
                    y6_2 event = new y6_2(1);
                    ((Is) target).e(event);
                }
                break;
            }

            case 7: {
                // Io gets this receiver and the context but not the intent, so the task cannot
                // tell which action arrived.
                Io task = new Io(this, 5, context);
                // Z must hold an Executor; otherwise the cast throws ClassCastException on the
                // broadcast thread.
                Executor executor = (Executor) ((Qq) target).Z;
                // The work goes to the executor held by the target, so the broadcast thread is not
                // blocked.
                executor.execute(task);
                break;
            }

            case 8: {
                Pv state = (Pv) target;
                // The boolean passed to a and the value stored in b are kept equal: true for
                // SCREEN_OFF, false for SCREEN_ON.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // The target's current c is passed back with the new flag, and b is written
                    // only after a returns. Any action other than these two changes neither.
                    state.a(true, state.c);
                    state.b = true;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    state.a(false, state.c);
                    state.b = false;
                }
                break;
            }

            case 9: {
                // Skips the sticky broadcast replayed at registration, so only changes that happen
                // after registering are reported.
                if (!isInitialStickyBroadcast()) {
                    ge listener = (ge) target;
                    // n0, m0 and j() are read again on every broadcast, so BO.a works from the
                    // listener's current state. Its result goes to k.
                    Bj callback = (Bj) listener.n0;
                    AudioDeviceInfo device = (AudioDeviceInfo) listener.m0;
                    int stream = listener.j();
                    listener.k(BO.a(context, intent, callback, device, stream));
                }
                break;
            }

            case 10: {
                ExecutorHolder receiver = (ExecutorHolder) target;
                Executor executor = receiver.executor;
                // Each broadcast makes a new ReceiverTask with this receiver, 16 and the context,
                // and runs it on the holder's executor. The intent is not passed.
                executor.execute(new ReceiverTask(this, 16, context));
                break;
            }

            case 11: {
                BroadcastListener receiver = (BroadcastListener) target;
                // onBroadcast takes no arguments, so every action delivered here triggers the same
                // call, and context and intent are unused.
                receiver.onBroadcast();
                break;
            }

            case 12: {
                // As in kind 9, the sticky broadcast replayed at registration is skipped.
                if (!isInitialStickyBroadcast()) {
                    lq listener = (lq) target;
                    AudioSettings settings = (AudioSettings) listener.m0;
                    DeviceRoute route = (DeviceRoute) listener.l0;

                    // l0 and m0 are read on every broadcast, and a receives the capabilities
                    // parsed from this intent.
                    listener.a(MediaCapabilities.fromIntent(context, intent, settings, route));
                }
                break;
            }

            // Kind 13 and any unmatched kind. A null intent, a null action or any action other
            // than TRIGGERS_AVAILABLE each log a warning and return.
            default: {
                // An unknown kind whose target is not an AnalyticsRuntime throws
                // ClassCastException here, before the intent is checked.
                AnalyticsRuntime helper = (AnalyticsRuntime) target;
                if (intent == null) {
                    AnalyticsLog logger = helper.log;
                    // Each warning path calls ensureInitialized on the logger before logging. It
                    // then returns without touching config or worker.
                    AnalyticsRuntime.ensureInitialized(logger);
                    logger.warn.log("App receiver called with null intent");
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    AnalyticsLog logger = helper.log;
                    AnalyticsRuntime.ensureInitialized(logger);
                    logger.warn.log("App receiver called with null action");
                    return;
                }

                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    AnalyticsLog logger = helper.log;
                    AnalyticsRuntime.ensureInitialized(logger);
                    logger.warn.log("App receiver called with unknown action");
                    return;
                }

                // This runs for every TRIGGERS_AVAILABLE broadcast before the flag is read, so it
                // runs even when the flag is off.
                a4_2.a();
                // With the TRIGGERS flag off, a valid notification is dropped without logging.
                if (helper.config.isEnabled(null, AnalyticsFlags.TRIGGERS)) {
                    AnalyticsLog logger = helper.log;
                    AnalyticsRuntime.ensureInitialized(logger);
                    logger.info.log("App receiver notified triggers are available");

                    AnalyticsWorker triggers = helper.worker;
                    AnalyticsRuntime.ensureInitialized(triggers);
                    // Y is assigned before post, so the field is already set when the worker can
                    // first run the callback.
                    com.bumptech.glide.m_2 callback = new com.bumptech.glide.m_2(19);
                    callback.Y = helper;
                    triggers.post(callback);
                }
                break;
            }
        }
    }
}
