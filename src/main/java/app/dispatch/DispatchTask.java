/*
 * Runs one of many small deferred actions as a Runnable, picking the action by the integer kind
 * and casting the two untyped slots, first and second, to whatever that action needs. A caller
 * picks a constructor that sets kind and fills the slots; the fields are public and mutable, and
 * case 17 rewrites first itself while it drains a queue. The actions cover passing future outcomes
 * along, measurement frontend and engine work, billing failure replies, client connection results,
 * ad view and overlay updates, reference cleanup and stopping an activity by reflection. Each case
 * casts without checking, so a slot of the wrong type fails with ClassCastException only when run
 * executes.
 */
package app.dispatch;

import app.functions.ValueConsumer;

import app.links.LinkHandler;

import app.callbacks.ConnectTask;

import app.engine.CallbackEntry;
import app.engine.CallbackException;
import app.engine.CallbackList;
import app.engine.LoadJob;

import app.adcore.AdRuntime;
import app.adcore.AdTimings;

import app.ads.AdConfig;
import app.ads.AdViewHost;

import app.overlay.OverlayActivityHost;
import app.overlay.OverlayController;

import app.screenstate.LaunchRequest;
import app.screenstate.LaunchTask;

import app.logging.AdLog;

import app.futures.ChainedFuture;
import app.futures.CompleterFuture;
import app.futures.FutureGetter;

import app.task.ScriptTask;
import app.task.TaggingJsInterface;

import app.request.LoadRequest;

import app.coroutines.CoroutineLauncher;
import app.coroutines.context.EmptyContext;
import app.coroutines.dispatchers.TaskDispatcher;
import app.coroutines.internal.LimitedQueue;

import app.billing.BillingConnection;
import app.billing.BillingOutcome;
import app.billing.BillingOutcomes;
import app.billing.ListListener;
import app.billing.QueryListener;
import app.billing.ResultListener;

import app.executors.CallbackExecutors;

import app.wrappers.Wrapper;
import app.wrappers.Wrappers;

import app.work.controllers.ConstraintController;
import app.work.foreground.ForegroundRunner;
import app.work.futures.SettableResult;
import app.work.results.RetryResult;
import app.work.trackers.ConstraintTracker;

import app.api.ApiKey;
import app.api.ApiManager;
import app.api.ClientConnection;
import app.api.results.ConnectResult;

import app.session.SessionController;
import app.session.ValueHolder;

import app.common.AccountAccessor;
import app.common.Checks;
import app.common.ToStringBuilder;

import app.refs.TrackedReference;

import app.recreate.RecreationCallbacks;
import app.recreate.Recreator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.ads.Ft;
import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.J7_2;
import com.google.android.gms.internal.ads.K9;
import com.google.android.gms.internal.ads.N6_2;
import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.play_billing.A_2;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.U_2;

import app.concurrent.Completer;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.notch.util.FutureUtil;

import app.measurement.AppInfo;
import app.measurement.ConditionalProperty;
import app.measurement.ConsentSettings;
import app.measurement.ConsentState;
import app.measurement.EventParcel;
import app.measurement.InstallReferrerConnection;
import app.measurement.MeasurementBinder;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementFrontend;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementPrefs;
import app.measurement.MeasurementRuntime;
import app.measurement.MeasurementService;
import app.measurement.MeasurementUtils;
import app.measurement.ScreenInfo;
import app.measurement.ServiceConnectionHandler;
import app.measurement.ServiceConnector;
import app.measurement.Trigger;
import app.measurement.TriggerRegistration;
import app.measurement.UserPropertyValue;
import app.measurement.WorkerScheduler;
import app.measurement.base.MeasurementComponent;
import app.measurement.host.MeasurementHost;

/**
 * Runnable that performs one of several small deferred actions, chosen by {@code kind},
 * on the objects held in {@code first} and {@code second}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch taken in run. Values 0 through 28 each have their own case, and any other
     * value falls to the default branch, which treats first as the measurement engine; toString
     * customises only kind 0.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Fixes kind to 23 and leaves both slots null, so a caller must assign the frontend to first
     * and the trigger list to second before running; otherwise the frontend's checkOnThread call
     * dereferences null.
     */
    public DispatchTask() {
        this.kind = 23;
    }

    /**
     * Builds any kind, storing the arguments in the order given.
     */
    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the arguments in swapped order: obj goes to second and obj2 goes to first. Callers
     * holding the pair the other way round use this constructor.
     */
    public DispatchTask(Object obj, Object obj2, int kind, boolean reversed) {
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Builds the install-referrer action: the service object goes to first and the connection to
     * second, which is where case 21 reads them.
     */
    public DispatchTask(InstallReferrerConnection connection, I_2 referrerService, InstallReferrerConnection unused) {
        this.kind = 21;
        this.first = referrerService;
        this.second = connection;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Expects first to be an already finished future, which getDone reads without waiting.
            // Every path, whether an ExecutionException, any other throwable or success, clears
            // triggerRegistrationPending and calls processPendingTriggers before logging. The next
            // queued trigger can therefore go ahead whatever this registration's outcome was.
            case 0: {
                TriggerRegistration registration = (TriggerRegistration) this.second;
                MeasurementFrontend frontend = (MeasurementFrontend) registration.frontend;
                ExecutableFuture future = (ExecutableFuture) this.first;
                try {
                    FutureUtil.getDone(future);
                } catch (ExecutionException e) {
                    // Logs the wrapped cause rather than the ExecutionException so that the log
                    // shows the real failure.
                    Throwable cause = e.getCause();
                    frontend.checkOnThread();
                    frontend.triggerRegistrationPending = false;
                    frontend.processPendingTriggers();
                    frontend.log().error.logWithValue(cause, "registerTriggerAsync failed with throwable");
                    return;
                } catch (Throwable e) {
                    frontend.checkOnThread();
                    frontend.triggerRegistrationPending = false;
                    frontend.processPendingTriggers();
                    frontend.log().error.logWithValue(e, "registerTriggerAsync failed with throwable");
                    return;
                }
                frontend.checkOnThread();
                frontend.triggerRegistrationPending = false;
                frontend.processPendingTriggers();
                MeasurementLog log = frontend.log();
                Trigger trigger = (Trigger) registration.trigger;
                log.verbose.logWithValue(trigger.uri, "registerTriggerAsync ran. uri");
                return;
            }
            // Hands the object in second to the consumer in first.
            case 1:
                ((ValueConsumer) this.first).accept(this.second);
                return;
            // Takes the request's lock and then the job's lock, always in that order. A
            // CallbackEntry built with the default executor is looked up in the job's callbacks,
            // so the lookup depends on CallbackEntry equality. If the entry is present, the
            // request is told of the job's stored failure, and any throwable from that is wrapped
            // in CallbackException. decrementPending runs whether or not the entry was found, but
            // it is skipped if the notification throws.
            case 2: {
                LoadRequest request = (LoadRequest) this.first;
                request.stateVerifier.verify();
                synchronized (request.requestLock) {
                    LoadJob job = (LoadJob) this.second;
                    synchronized (job) {
                        CallbackList callbacks = job.callbacks;
                        // Calling getClass only forces a NullPointerException if callbacks is
                        // null; the same pattern appears before several other dereferences in this
                        // method.
                        callbacks.getClass();
                        CallbackEntry entry = new CallbackEntry(request, CallbackExecutors.DEFAULT);
                        if (callbacks.entries.contains(entry)) {
                            job.getClass();
                            try {
                                request.notifyFailure(job.failure, 5);
                            } catch (Throwable e) {
                                throw new CallbackException(e);
                            }
                        }
                        job.decrementPending();
                    }
                }
                return;
            }
            case 3: {
                AdRuntime.INSTANCE.clock.getClass();
                // second holds a start time from SystemClock.elapsedRealtime. For example, a start
                // of 1000 with a current reading of 1250 records 250 milliseconds under the
                // "cld_r" key.
                long elapsed = SystemClock.elapsedRealtime() - (Long) this.second;
                AdTimings.record((Hn) this.first, "cld_r", elapsed);
                return;
            }
            case 4: {
                AdViewHost host = (AdViewHost) this.first;
                host.getClass();
                // Unwraps the Wrapper in second into a View and attaches it to the host's
                // container. The standard addView throws IllegalStateException if the view already
                // has a parent.
                View view = (View) Wrappers.unwrap((Wrapper) this.second);
                host.container.addView(view);
                return;
            }
            // Replaces the overlay activity's window background with the bitmap drawable held in
            // second.
            case 5:
                ((OverlayActivityHost) ((OverlayController) this.first).host).activity.getWindow()
                        .setBackgroundDrawable((BitmapDrawable) this.second);
                return;
            case 6: {
                LaunchRequest request = (LaunchRequest) this.first;
                request.getClass();
                AdRuntime runtime = AdRuntime.INSTANCE;
                LinkHandler handler = runtime.linkHandler;
                Context context = request.context;
                // If the link handler reports that the target is not handled, the handler is asked
                // to handle it directly. Otherwise a LaunchTask of kind 3 is posted to the
                // executor held in second.
                if (!handler.isHandled(context, request.target, request.extra)) {
                    runtime.linkHandler.handle(context, request.target, request.extra);
                } else {
                    LaunchTask task = new LaunchTask(request, 3);
                    ((Nf) this.second).execute(task);
                }
                return;
            }
            // Passes the outcome of the input future in first on to the chained future in second.
            // A value goes to completer.set, a cancellation becomes cancel(false), which does not
            // interrupt, and an execution failure passes its cause to setException. Nothing is set
            // when the completer is null.
            case 7:
                try {
                    CompleterFuture future = (ChainedFuture) this.second;
                    Object value = FutureGetter.get((ExecutableFuture) this.first);
                    Completer completer = future.completer;
                    if (completer != null) {
                        completer.set(value);
                    }
                } catch (CancellationException e) {
                    ((ChainedFuture) this.second).cancel(false);
                } catch (ExecutionException e) {
                    CompleterFuture future = (ChainedFuture) this.second;
                    Throwable cause = e.getCause();
                    Completer completer = future.completer;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((ChainedFuture) this.second).inputFuture = null;
                }
                return;
            case 8:
                // Copies the tracker's current state into each controller and then notifies that
                // controller's callback with it. The state is re-read for every controller.
                for (ConstraintController controller : (ArrayList<ConstraintController>) this.first) {
                    Object state = controller.currentValue = ((ConstraintTracker) this.second).currentState;
                    controller.updateCallback(controller.callback, state);
                }
                return;
            case 9:
                ((TaggingJsInterface) ((ScriptTask) this.first).jsInterface).webView
                        .evaluateJavascript((String) this.second, null);
                return;
            case 10: {
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.first;
                jsInterface.getClass();
                Uri uri = Uri.parse((String) this.second);
                try {
                    K9 flag = O9.kd;
                    // The flag value chooses how the URL is decorated. When it is true and
                    // clickSignals exists, clickSignals rewrites the URL; when the flag is false
                    // or clickSignals is null, the signal appender is used instead.
                    boolean useClickSignals = (Boolean) AdConfig.current.flags.get(flag);
                    WebView webView = jsInterface.webView;
                    Context context = jsInterface.context;
                    Ft clickSignals = useClickSignals ? jsInterface.clickSignals : null;
                    if (clickSignals != null) {
                        uri = clickSignals.a(uri, context, webView, null);
                    } else {
                        uri = jsInterface.signalAppender.append(uri, context, webView, null);
                    }
                } catch (N6_2 e) {
                    // the click is still recorded with the unmodified URL
                    AdLog.error("Failed to append the click signal to URL: ", e);
                    AdRuntime.INSTANCE.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }
                // Runs after both the success path and the failure path, so the click is recorded
                // once with whichever URL resulted.
                jsInterface.clickRecorder.record(uri.toString(), null, null, null);
                return;
            }
            case 11: {
                // Requests the worker's foreground info future and lets the settable result in
                // first follow it, so first completes when that future does.
                ExecutableFuture foregroundInfo = ((ForegroundRunner) this.second).worker.getForegroundInfoAsync();
                ((SettableResult) this.first).setFuture(foregroundInfo);
                return;
            }
            case 12: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.second;
                // Holding j0 makes the k0 check and the assignment to l0 atomic with respect to
                // other code that locks j0. When k0 is set, l0 resolves to a RetryResult;
                // otherwise it follows the future in first.
                synchronized (worker.j0) {
                    if (worker.k0) {
                        worker.l0.set(new RetryResult());
                    } else {
                        worker.l0.setFuture((ExecutableFuture) this.first);
                    }
                }
                return;
            }
            case 13: {
                BillingConnection connection = (BillingConnection) this.first;
                connection.getClass();
                BillingOutcome outcome = BillingOutcomes.FAILED;
                // Records a FAILED outcome with the connection before the listener is told. Cases
                // 13 to 15 share this pattern and differ only in the numbers passed and the
                // listener's callback shape.
                connection.recordResult(24, 9, outcome);
                A_2 listSource = D_2.Y;
                U_2 emptyList = U_2.h0;
                ((QueryListener) this.second).onQueryResult(outcome, emptyList);
                return;
            }
            case 14: {
                BillingConnection connection = (BillingConnection) this.first;
                connection.getClass();
                BillingOutcome outcome = BillingOutcomes.FAILED;
                connection.recordResult(24, 7, outcome);
                ArrayList list = new ArrayList<>();
                ((ListListener) this.second).onListResult(outcome, list);
                return;
            }
            case 15: {
                BillingConnection connection = (BillingConnection) this.first;
                connection.getClass();
                BillingOutcome outcome = BillingOutcomes.FAILED;
                connection.recordResult(24, 3, outcome);
                ((ResultListener) this.second).onResult(outcome);
                return;
            }
            case 16: {
                ConnectTask task = (ConnectTask) this.second;
                // If the connection for this API key is no longer registered, the lookup gives
                // null and the result is dropped without notice.
                ClientConnection connection = (ClientConnection) ((ApiManager) task.manager).clients
                        .get((ApiKey) task.apiKey);
                if (connection != null) {
                    ConnectResult result = (ConnectResult) this.first;
                    // Status code 0 takes the connected path; any other result goes straight to
                    // onFailure.
                    if (result.statusCode == 0) {
                        task.connected = true;
                        SessionController client = (SessionController) task.client;
                        // A ready client is configured only when an account accessor exists, and
                        // then with the task's scopes. A client that is not ready is configured
                        // with a null accessor and its own listeners instead.
                        if (client.isReady()) {
                            if (task.connected) {
                                AccountAccessor accessor = (AccountAccessor) task.accountAccessor;
                                if (accessor != null) {
                                    client.configure(accessor, (Set) task.scopes);
                                }
                            }
                        } else {
                            try {
                                client.configure(null, client.getListeners());
                            } catch (SecurityException e) {
                                // A SecurityException while configuring is logged, stored as the
                                // client's label and reported to the connection as a new
                                // ConnectResult with code 10.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.setLabel("Failed to get service from broker.");
                                connection.onFailure(new ConnectResult(10, null, null), null);
                            }
                        }
                    } else {
                        connection.onFailure(result, null);
                    }
                }
                return;
            }
            case 17: {
                // run queued tasks, yielding back to the dispatcher after 16 of them
                LimitedQueue queue;
                // first holds the task to run now and second holds the queue. A task's throwable
                // is passed to handleException, so one failure does not end the batch. count rises
                // after each run, so exactly 16 tasks run before the loop exits: the 16th runs at
                // count 15 and the increment to 16 stops the loop.
                int count = 0;
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable e) {
                        CoroutineLauncher.handleException(EmptyContext.INSTANCE, e);
                    }
                    queue = (LimitedQueue) this.second;
                    Runnable next = queue.nextTask();
                    if (next == null) {
                        return;
                    }
                    // Storing the next task in this same object lets the object be dispatched
                    // again rather than allocating a new runnable.
                    this.first = next;
                } while (++count < 16);
                TaskDispatcher dispatcher = queue.dispatcher;
                dispatcher.getClass();
                // Re-dispatches this object with first already holding the 17th task, which has
                // not yet run, so other work on the dispatcher can interleave. Returning earlier,
                // when the queue is empty, ends the batch without re-dispatching.
                dispatcher.dispatch(queue, this);
                return;
            }
            case 18: {
                ReferenceQueue queue = (ReferenceQueue) this.first;
                // remove blocks until a reference is enqueued. The set is checked only between
                // removals, so if it empties while the loop is blocked, the loop waits for one
                // more reference before it exits.
                while (!((Set) this.second).isEmpty()) {
                    try {
                        TrackedReference reference = (TrackedReference) queue.remove();
                        // Only a reference that was still in its registry is cleared; one already
                        // removed elsewhere is skipped.
                        if (!reference.registry.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        reference.owner.getClass();
                    } catch (InterruptedException e) {
                        // keep waiting while references remain
                    }
                }
                return;
            }
            case 19:
                ((RecreationCallbacks) this.first).token = this.second;
                return;
            case 20:
                try {
                    // Prefers the method variant that also takes a reason string, and falls back
                    // to the two-argument stopMethod when that variant was not found.
                    Method stopWithReason = Recreator.stopWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(this.first, this.second, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        Recreator.stopMethod.invoke(this.first, this.second, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Method.invoke wraps exceptions thrown by the called method in
                    // InvocationTargetException, which is logged by the Throwable branch below.
                    // Here, only a plain RuntimeException whose message starts with "Unable to
                    // stop" is rethrown; subclasses such as IllegalArgumentException from invoke
                    // end here without being logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            case 21: {
                InstallReferrerConnection connection = (InstallReferrerConnection) this.second;
                MeasurementHost host = connection.host;
                MeasurementRuntime runtime = (MeasurementRuntime) host.runtime;
                WorkerScheduler scheduler = runtime.scheduler;
                // Both the scheduler and the thread check must pass before the binder call, so
                // this case must run on the scheduler's own thread.
                MeasurementRuntime.checkInitialized(scheduler);
                scheduler.checkOnThread();
                I_2 referrerService = (I_2) this.first;
                MeasurementLog logger = runtime.logger;
                Bundle request = new Bundle();
                request.putString("package_name", connection.packageName);
                try {
                    J7_2 binder = (K_2) referrerService;
                    // Writes a bundle holding only the package name into the parcel, sends it, and
                    // reads a Bundle back from the reply. A null response is logged, and any
                    // exception is logged with its message.
                    Parcel data = binder.T();
                    G_2.c(data, request);
                    Parcel reply = binder.f1(data, 1);
                    Bundle response = (Bundle) G_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        MeasurementRuntime.checkInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementRuntime.checkInitialized(logger);
                    String message = e.getMessage();
                    logger.error.logWithValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                // After the exchange the thread is checked again, and run always ends here by
                // throwing IllegalStateException, whether the call succeeded, returned null or
                // failed.
                WorkerScheduler scheduler2 = ((MeasurementRuntime) host.runtime).scheduler;
                MeasurementRuntime.checkInitialized(scheduler2);
                scheduler2.checkOnThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 22: {
                MeasurementBinder binder = (MeasurementBinder) this.second;
                // The engine is initialised before the property's value is read. A null value
                // removes the property and any other value stores it. Both paths need a non-null
                // appId and do nothing when no app is found for it.
                binder.engine.ensureInitialized();
                ConditionalProperty property = (ConditionalProperty) this.first;
                Object value = property.userProperty.getValue();
                MeasurementEngine engine = binder.engine;
                if (value == null) {
                    engine.getClass();
                    String appId = property.appId;
                    Checks.checkNotNull(appId);
                    AppInfo app = engine.loadApp(appId);
                    if (app != null) {
                        engine.removeProperty(property, app);
                    }
                } else {
                    engine.getClass();
                    String appId = property.appId;
                    Checks.checkNotNull(appId);
                    AppInfo app = engine.loadApp(appId);
                    if (app != null) {
                        engine.storeProperty(property, app);
                    }
                }
                return;
            }
            case 23: {
                MeasurementFrontend frontend = (MeasurementFrontend) this.first;
                frontend.checkOnThread();
                // Below API level 30 nothing happens and the supplied triggers are not queued.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = frontend.prefs().triggerTimestamps();
                    for (Trigger trigger : (List<Trigger>) this.second) {
                        // skip triggers that are not newer than the stored one
                        if (timestamps.contains(trigger.id) && (Long) timestamps.get(trigger.id) >= trigger.timestamp) {
                            continue;
                        }
                        frontend.pendingTriggers().add(trigger);
                    }
                    // Called once after the loop, even when no trigger was added.
                    frontend.processPendingTriggers();
                }
                return;
            }
            case 24: {
                MeasurementFrontend frontend = (MeasurementFrontend) this.second;
                frontend.checkOnThread();
                frontend.ensureReady();
                Bundle bundle = (Bundle) this.first;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // name, origin and value are validated before any other work, so a bad bundle is
                // rejected even when measurement is disabled.
                Checks.checkNotEmpty(name);
                Checks.checkNotEmpty(origin);
                Checks.checkNotNull(bundle.get("value"));
                MeasurementRuntime runtime = (MeasurementRuntime) frontend.runtime;
                // When measurement is disabled, only a debug line is logged and the property is
                // not sent.
                if (!runtime.isEnabled()) {
                    frontend.log().debug.log("Conditional property not set since app measurement is disabled");
                } else {
                    UserPropertyValue userProperty = new UserPropertyValue(bundle.getLong("triggered_timestamp"),
                            bundle.get("value"), name, origin);
                    EventParcel triggeredEvent;
                    EventParcel timedOutEvent;
                    EventParcel expiredEvent;
                    // All three events are built through createEvent before anything is sent. An
                    // IllegalArgumentException from any one of them abandons the whole property
                    // without logging.
                    try {
                        MeasurementUtils utils = frontend.utils();
                        bundle.getString("app_id");
                        triggeredEvent = utils.createEvent(bundle.getString("triggered_event_name"),
                                bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        MeasurementUtils utils1 = frontend.utils();
                        bundle.getString("app_id");
                        timedOutEvent = utils1.createEvent(bundle.getString("timed_out_event_name"),
                                bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        MeasurementUtils utils2 = frontend.utils();
                        bundle.getString("app_id");
                        expiredEvent = utils2.createEvent(bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // The property is built with the triggered, timed-out and expired events at
                    // their constructor positions and is then handed to the service client.
                    ConditionalProperty property = new ConditionalProperty(bundle.getString("app_id"), origin,
                            userProperty, bundle.getLong("creation_timestamp"), false,
                            bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"),
                            triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    runtime.serviceClient().setConditionalProperty(property);
                }
                return;
            }
            case 25:
                ((MeasurementFrontend) this.second).applyEnabled((Boolean) this.first, true);
                return;
            case 26: {
                MeasurementComponent component = (MeasurementFrontend) this.second;
                MeasurementPrefs prefs = component.prefs();
                prefs.checkOnThread();
                prefs.checkOnThread();
                // Reads the stored consent settings from the "dma_consent_settings" preference so
                // that their precedence can be compared with the proposed settings.
                ConsentSettings stored = ConsentSettings.parse(prefs.preferences().getString("dma_consent_settings", null));
                ConsentSettings proposed = (ConsentSettings) this.first;
                int storedPrecedence = stored.precedence;
                ConsentState state = ConsentState.EMPTY;
                int proposedPrecedence = proposed.precedence;
                // A lower or equal precedence number wins. With a stored value of 20, a proposal
                // of 10 or 20 is saved and the service is refreshed, while 30 is ignored and only
                // logged. apply writes the preference asynchronously.
                if (proposedPrecedence <= storedPrecedence) {
                    SharedPreferences.Editor editor = prefs.preferences().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    editor.apply();
                    ((MeasurementRuntime) component.runtime).serviceClient().refreshConsent(false);
                } else {
                    MeasurementLog log = component.log();
                    Integer precedence = proposedPrecedence;
                    log.info.logWithValue(precedence, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 27: {
                ServiceConnector connector = (ServiceConnector) this.second;
                MeasurementService service = connector.service;
                // With no bound service, the screen is dropped after an error is logged; nothing
                // is queued for later.
                if (service == null) {
                    connector.log().error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) this.first;
                        // A null screen is sent as id 0 with null name and class, together with
                        // the package name, for example when no screen is current.
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null,
                                    ((MeasurementRuntime) connector.runtime).context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                    ((MeasurementRuntime) connector.runtime).context.getPackageName());
                        }
                        // Runs only after a successful send; a RemoteException skips it and is
                        // logged.
                        connector.onServiceChanged();
                    } catch (RemoteException e) {
                        connector.log().error.logWithValue(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 28: {
                ServiceConnectionHandler handler = (ServiceConnectionHandler) this.second;
                // Locking the handler makes clearing connecting and the connected check atomic
                // with respect to other code that locks the handler.
                synchronized (handler) {
                    handler.connecting = false;
                    // The service is installed only when the connector is not already connected,
                    // so a second connection does not replace the first.
                    if (!handler.connector.isConnected()) {
                        handler.connector.log().debug.log("Connected to service");
                        ServiceConnector connector = handler.connector;
                        MeasurementService service = (MeasurementService) this.first;
                        connector.checkOnThread();
                        // The service is assigned before runQueued so that the queued work sees
                        // it.
                        connector.service = service;
                        connector.onServiceChanged();
                        connector.runQueued();
                    }
                }
                return;
            }
            default: {
                MeasurementEngine engine = (MeasurementEngine) this.first;
                engine.ensureInitialized();
                engine.worker().checkOnThread();
                // Creates the pending list lazily, then appends the runnable from second and runs
                // the pending tasks, all on the engine's worker thread.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add((Runnable) this.second);
                engine.runPendingTasks();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom string: the registration in second is appended as a new holder
        // linked after the builder's current tail, and the tail moves to that holder. Every other
        // kind uses the default Object string.
        if (this.kind == 0) {
            ToStringBuilder builder = new ToStringBuilder(DispatchTask.class.getSimpleName(), 13);
            ValueHolder holder = new ValueHolder(20);
            ((ValueHolder) builder.tail).next = holder;
            builder.tail = holder;
            holder.value = (TriggerRegistration) this.second;
            return builder.toString();
        }
        return super.toString();
    }
}
