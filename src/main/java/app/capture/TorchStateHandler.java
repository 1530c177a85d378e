/*
 * Toggles the torch when invoked with its current state, reports the new state to callback, and
 * manages the auto-off timer. The value passed in is the state before toggling, so the torch is
 * set to its opposite; switching it on with a stored timer launches TorchOffCoroutine and keeps
 * its Job in TorchController.job. A busy camera or any exception ends in a toast.
 */
package app.capture;

import app.notch.util.AppPrefs;
import app.notch.util.NotchUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.prilanix.touchthenotch.R;

public final class TorchStateHandler implements Function1 {
    public final TorchController torchController;
    public final Function1 callback;

    public TorchStateHandler(TorchController torchController, Function1 callback) {
        this.torchController = torchController;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        boolean torchState = ((Boolean) value);
        try {
            String cameraId;
            // When the camera is marked unavailable the torch is left alone and callback receives
            // false.
            if (this.torchController.torchAvailable) {
                cameraId = (String) torchController.cameraIdLazy.getValue();
                // A null camera id skips the toggle silently, with no toast and no callback.
                if (cameraId != null) {
                    CameraManager manager = torchController.getCameraManager();


                    manager.setTorchMode(cameraId, !torchState);
                    callback.invoke(!torchState);

                    SharedPreferences prefs = AppPrefs.mPref;

                    // -1 means no auto-off timer is set
                    String timer = prefs.getString("aa2aa3aa45aa6", "-1");
                    // A missing value and a stored null both fall back to -1, and a value that is
                    // not a number also becomes -1 below, so for example "abc" disables the timer.
                    if (timer == null) timer = "-1";
                    Long autoOffTime = StringsKt.toLongOrNull(timer);
                    if (autoOffTime == null) {
                        autoOffTime = -1L;
                    }

                    // Switching the torch off (torchState true) or having no timer cancels any
                    // pending auto-off, so turning it off by hand before the timer fires stops the
                    // timer from acting later.
                    if (torchState || autoOffTime == -1L) {
                        if (this.torchController.job != null) {
                            this.torchController.job.cancel(null);
                        }
                        return Unit.INSTANCE;
                    }

                    if (this.torchController.job != null) {
                        this.torchController.job.cancel(null);
                    }
                    // The coroutine runs on Dispatchers.Default in a fresh scope tied to no
                    // lifecycle; the earlier job is cancelled first so only one auto-off is
                    // pending at a time.
                    this.torchController.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorchOffCoroutine(autoOffTime, torchController, cameraId, callback, null));
                }
                return Unit.INSTANCE;
            }
            Context context = torchController.service;
            NotchUtils.showToast(context, context.getString(R.string.torch_camera_busy));
            callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        } catch (Exception exception) {
            Context context = this.torchController.service;
            NotchUtils.showToast(context, context.getString(R.string.torch_failed));
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
            return Unit.INSTANCE;
        }

    }
}
