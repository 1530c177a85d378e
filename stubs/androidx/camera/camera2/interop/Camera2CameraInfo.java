/* Stand-in for CameraX's Camera2CameraInfo interop (CameraX is not served here): a camera's Camera2 id. */
package androidx.camera.camera2.interop;

import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.CameraInfo;

public final class Camera2CameraInfo {
    private final Camera2CameraInfoImpl impl;

    private Camera2CameraInfo(Camera2CameraInfoImpl impl) {
        this.impl = impl;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo((Camera2CameraInfoImpl) cameraInfo);
    }

    public String getCameraId() {
        return impl.getCameraId();
    }
}
