/* Stand-in for CameraX's QualitySelector (CameraX is not served here). */
package androidx.camera.video;

public final class QualitySelector {
    private final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(quality);
    }

    @Override
    public String toString() {
        return "QualitySelector{" + quality + "}";
    }
}
