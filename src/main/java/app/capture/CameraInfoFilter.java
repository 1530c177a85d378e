package app.capture;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.CameraInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfoFilter implements androidx.camera.core.CameraFilter {
    public final int kind;
    public final String cameraId;

    public CameraInfoFilter(String str, int i) {
        this.kind = i;
        this.cameraId = str;
    }

    // Keeps only the cameras whose id matches cameraId.
    @Override
    public final List<CameraInfo> filter(List list) {
        int i = this.kind;
        String str = this.cameraId;
        // Both branches run the same filter, so kind does not change the result.
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(list, "cameraInfos");
                // A new list is built on every call and input order is kept. An empty input or no
                // id match gives an empty list.
                ArrayList arrayList = new ArrayList();
                for (Object cameraInfo : (Iterable) list) {
                    if (Intrinsics.areEqual(Camera2CameraInfo.from((CameraInfo) cameraInfo).getCameraId(), str)) {
                        arrayList.add(cameraInfo);
                    }
                }
                return arrayList;
            }
            default: {
                Intrinsics.checkNotNullParameter(list, "cameraInfos");
                ArrayList arrayList2 = new ArrayList();
                for (Object cameraInfo : (Iterable) list) {
                    if (Intrinsics.areEqual(Camera2CameraInfo.from((CameraInfo) cameraInfo).getCameraId(), str)) {
                        arrayList2.add(cameraInfo);
                    }
                }
                return arrayList2;
            }
        }
    }
}
