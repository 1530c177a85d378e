/*
 * Implements CameraX's CameraFilter to narrow the available cameras to those whose Camera2 id
 * equals the id given at construction.
 */
package app.capture;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.CameraInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfoFilter implements androidx.camera.core.CameraFilter {
    /**
     * Both switch branches run the same filter, so the value of kind does not change the result.
     */
    public final int kind;
    public final String cameraId;

    public CameraInfoFilter(String cameraId, int kind) {
        this.kind = kind;
        this.cameraId = cameraId;
    }

    // Keeps only the cameras whose id matches cameraId.
    @Override
    public final List<CameraInfo> filter(List cameraInfos) {
        int kind = this.kind;
        String cameraId = this.cameraId;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(cameraInfos, "cameraInfos");
                // A new list is built and returned, so the input list is left as it is; when
                // nothing matches the result is empty.
                ArrayList matches = new ArrayList();
                for (Object cameraInfo : (Iterable) cameraInfos) {
                    // Camera2CameraInfo.from reads the Camera2 id behind each CameraX CameraInfo,
                    // and areEqual compares with equals without failing on null. With cameras "0"
                    // and "1" and cameraId "1", only the second is kept.
                    if (Intrinsics.areEqual(Camera2CameraInfo.from((CameraInfo) cameraInfo).getCameraId(), cameraId)) {
                        matches.add(cameraInfo);
                    }
                }
                return matches;
            }
            default: {
                Intrinsics.checkNotNullParameter(cameraInfos, "cameraInfos");
                ArrayList matches2 = new ArrayList();
                for (Object cameraInfo : (Iterable) cameraInfos) {
                    if (Intrinsics.areEqual(Camera2CameraInfo.from((CameraInfo) cameraInfo).getCameraId(), cameraId)) {
                        matches2.add(cameraInfo);
                    }
                }
                return matches2;
            }
        }
    }
}
