/* Stand-in for CameraX's UseCase (CameraX is not served here): an output bound to one camera. */
package androidx.camera.core;

import android.view.Surface;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;

public abstract class UseCase {
    private final Config config;
    private Camera camera;

    protected UseCase(Config config) {
        this.config = config;
    }

    /** The camera this use case is bound to (ProcessCameraProvider.bindToLifecycle), or null. */
    public Camera getCamera() {
        return camera;
    }

    public void bindToCamera(Camera camera) {
        this.camera = camera;
    }

    public void unbindFromCamera() {
        this.camera = null;
    }

    /** Degrees to turn the sensor's output to be upright at the target rotation (as CameraX computes it). */
    protected int getRelativeRotation(CameraInfo info) {
        int rotation = config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Surface.ROTATION_0);
        int degrees = rotation * 90;
        int sensor = info.getSensorRotationDegrees();
        return info.getLensFacing() == CameraSelector.LENS_FACING_FRONT
                ? (sensor + degrees) % 360 : (sensor - degrees + 360) % 360;
    }
}
