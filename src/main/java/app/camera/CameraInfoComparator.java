/*
 * Orders CameraInfo objects by ascending focal length; elements of any other type fail the cast.
 */
package app.camera;

import java.util.Comparator;

public final class CameraInfoComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Float.compare(((CameraInfo) first).focalLength, ((CameraInfo) second).focalLength);
    }
}
