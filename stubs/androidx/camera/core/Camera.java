/* Stand-in for CameraX's Camera (CameraX is not served here): the camera use cases are bound to. */
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();
}
