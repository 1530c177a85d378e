/* Stand-in for CameraX's Camera2CameraInfoImpl (CameraX is not served here): one Camera2 camera. */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;

public final class Camera2CameraInfoImpl implements CameraInfo {
    private final String cameraId;
    private final CameraCharacteristics characteristics;

    public Camera2CameraInfoImpl(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    public String getCameraId() {
        return cameraId;
    }

    @Override
    public int getLensFacing() {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // Anything but front, even an external lens, maps to back; CameraX reports external lenses
        // as LENS_FACING_EXTERNAL.
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
    }

    @Override
    public int getSensorRotationDegrees() {
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return orientation != null ? orientation : 0;
    }
}
