/*
 * Keeps TorchController.torchAvailable in step with camera availability, reacting only to the
 * camera whose id the controller resolved lazily; TorchStateHandler reads that flag before
 * switching the torch.
 */
package app.capture;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final TorchController controller;

    public CameraAvailabilityCallback(TorchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCameraAvailable(String id) {
        // If the resolved id is null, equals never matches and the flag is left as it is.
        if (id.equals((String) this.controller.cameraIdLazy.getValue())) {
            this.controller.torchAvailable = true;
        }
    }

    @Override
    public final void onCameraUnavailable(String id) {
        if (id.equals((String) this.controller.cameraIdLazy.getValue())) {
            this.controller.torchAvailable = false;
        }
    }
}
