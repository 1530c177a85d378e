package app.capture;

import java.util.ArrayList;
import java.util.List;

import L7.Intrinsics;

public final class CameraInfoFilter implements C.q_2 {
    public final int kind;
    public final String cameraId;

    public CameraInfoFilter(String str, int i) {
        this.kind = i;
        this.cameraId = str;
    }

    // Keeps only the cameras whose id matches cameraId.
    @Override
    public final ArrayList a(List list) {
        int i = this.kind;
        String str = this.cameraId;
        // Both branches run the same filter, so kind does not change the result.
        switch (i) {
            case 0: {
                Intrinsics.e(list, "cameraInfos");
                // A new list is built on every call and input order is kept. An empty input or no
                // id match gives an empty list.
                ArrayList arrayList = new ArrayList();
                for (Object cameraInfo : (Iterable) list) {
                    if (Intrinsics.a(((v.x_2) R2.f_2.s((E.A_2) cameraInfo).Y).a, str)) {
                        arrayList.add(cameraInfo);
                    }
                }
                return arrayList;
            }
            default: {
                Intrinsics.e(list, "cameraInfos");
                ArrayList arrayList2 = new ArrayList();
                for (Object cameraInfo : (Iterable) list) {
                    if (Intrinsics.a(((v.x_2) R2.f_2.s((E.A_2) cameraInfo).Y).a, str)) {
                        arrayList2.add(cameraInfo);
                    }
                }
                return arrayList2;
            }
        }
    }
}
