package app.capture;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class TorchController {
    public final NotchAccessibilityService service;
    public Boolean torchOn;
    public U7.n0_2 job;
    public boolean torchAvailable;
    public final x7.f_2 cameraManagerLazy;
    public final x7.f_2 cameraIdLazy;
    public final Handler handler;

    public TorchController(NotchAccessibilityService service) {
        this.service = service;
        // Assumed available until the availability callback reports otherwise.
        this.torchAvailable = true;
        this.cameraManagerLazy = new x7.f_2(new CameraProvider(this, 0));
        this.cameraIdLazy = new x7.f_2(new CameraProvider(this, 1));
        // Camera callbacks registered in observeTorch are delivered on the main thread through
        // this handler.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final CameraManager getCameraManager() {
        return (CameraManager) cameraManagerLazy.a();
    }

    public final void observeTorch(R7.h_2 callback) {
        TorchStateHandler listener = new TorchStateHandler(this, callback);
        Boolean torchOn = this.torchOn;
        // A cached state is acted on at once. Otherwise the callbacks are registered, and the
        // first torch report triggers the listener.
        if (torchOn != null) {
            listener.invoke(torchOn);
        } else {
            CameraManager manager = this.getCameraManager();

            manager.registerAvailabilityCallback(new CameraAvailabilityCallback(this), this.handler);


            manager.registerTorchCallback(new TorchModeCallback(this, listener), this.handler);
        }
    }
}
