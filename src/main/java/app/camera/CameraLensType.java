/*
 * Camera lens categories, each carrying a human-readable label; UNKNOWN falls back to the plain
 * label "Camera".
 */
package app.camera;

public enum CameraLensType {
    ULTRA_WIDE("Ultra Wide (~0.5x-0.6x zoom)"),
    WIDE("Wide (~1x zoom - main camera)"),
    TELEPHOTO("Telephoto (~2x+ zoom)"),
    UNKNOWN("Camera");

    public final String label;

    CameraLensType(String s) { label = s; }
}
