package app.capture;

import android.hardware.camera2.CameraManager;

public final class TorchModeCallback extends CameraManager.TorchCallback {
    public final TorchController controller;
    public final TorchStateHandler torchListener;

    public TorchModeCallback(TorchController controller, TorchStateHandler torchStateHandler) {
        this.controller = controller;
        this.torchListener = torchStateHandler;
    }

    // Only the first reported state is forwarded to the listener; later changes just update the cache.
    @Override
    public final void onTorchModeChanged(String cameraId, boolean on) {
        if (this.controller.torchOn == null) {
            this.controller.torchOn = on;
            this.torchListener.invoke(on);
        } else {
            // Keeping torchOn current lets later observeTorch calls act on the cached state
            // without registering again.
            this.controller.torchOn = on;
        }
    }
}
