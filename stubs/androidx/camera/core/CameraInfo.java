/* Stand-in for CameraX's CameraInfo (CameraX is not served here): what a camera is. */
package androidx.camera.core;

public interface CameraInfo {
    /** CameraSelector.LENS_FACING_FRONT or LENS_FACING_BACK. */
    int getLensFacing();

    /** The sensor's orientation relative to the device's natural orientation, in degrees. */
    int getSensorRotationDegrees();
}
