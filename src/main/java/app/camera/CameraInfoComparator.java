package app.camera;

import java.util.Comparator;

public final class CameraInfoComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Only focalLength is compared. Two cameras with different ids but equal focal lengths
        // compare as equal.
        return G.q_2.a(((CameraInfo) first).focalLength, ((CameraInfo) second).focalLength);
    }
}
