/*
 * Holds the torch state shared by TorchStateHandler, TorchModeCallback and
 * CameraAvailabilityCallback. torchOn caches the last reported torch state (null until the first
 * report), job tracks the pending auto-off coroutine, and torchAvailable follows camera
 * availability. The camera manager and id are resolved lazily, and camera callbacks arrive on the
 * main thread through handler.
 */
package app.capture;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class TorchController {
    public final NotchAccessibilityService service;
    public Boolean torchOn;
    public Job job;
    public boolean torchAvailable;
    public boolean callbacksRegistered;
    public final Lazy cameraManagerLazy;
    public final Lazy cameraIdLazy;
    public final Handler handler;

    public TorchController(NotchAccessibilityService service) {
        this.service = service;
        // Starts true so a toggle can proceed before any availability callback has arrived.
        this.torchAvailable = true;
        this.cameraManagerLazy = LazyKt.lazy(new CameraProvider(this, 0));
        this.cameraIdLazy = LazyKt.lazy(new CameraProvider(this, 1));
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final CameraManager getCameraManager() {
        return (CameraManager) cameraManagerLazy.getValue();
    }

    public final void observeTorch(Function1 callback) {
        TorchStateHandler listener = new TorchStateHandler(this, callback);
        Boolean torchOn = this.torchOn;
        // A cached state is acted on at once. Otherwise the callbacks are registered, once, and
        // the first torch report triggers the listener.
        if (torchOn != null) {
            listener.invoke(torchOn);
        } else if (!callbacksRegistered) {
            callbacksRegistered = true;
            CameraManager manager = this.getCameraManager();

            manager.registerAvailabilityCallback(new CameraAvailabilityCallback(this), this.handler);


            manager.registerTorchCallback(new TorchModeCallback(this, listener), this.handler);
        }
    }
}
