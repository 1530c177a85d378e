/*
 * Immutable description of one camera: its identifier, lens type and focal length. Value equality
 * makes equal descriptions compare and hash alike.
 */
package app.camera;

public final class CameraInfo {
    public final String cameraId;
    public final CameraLensType lensType;
    public final float focalLength;

    public CameraInfo(String cameraId, CameraLensType lensType, float focalLength) {
        this.cameraId = cameraId;
        this.lensType = lensType;
        this.focalLength = focalLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraInfo)) {
            return false;
        }
        CameraInfo cameraInfo = (CameraInfo) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cameraId, cameraInfo.cameraId) || this.lensType != cameraInfo.lensType) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.focalLength, cameraInfo.focalLength) == 0;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based mix, (idHash * 31 + lensHash) * 31 + focalHash; it throws if cameraId
        // or lensType is null.
        return Float.hashCode(this.focalLength) + ((this.lensType.hashCode() + (this.cameraId.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CameraInfo(cameraId=" + this.cameraId + ", lensType=" + this.lensType + ", focalLength=" + this.focalLength + ")";
    }
}
