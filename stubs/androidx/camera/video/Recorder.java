/* Stand-in for CameraX's Recorder (CameraX is not served here): prepares recordings to a file. */
package androidx.camera.video;

import android.content.Context;

public final class Recorder {
    /**
     * The chosen quality changes nothing about the file a recording writes here.
     */
    final QualitySelector qualitySelector;
    VideoCapture<?> videoCapture;

    private Recorder(QualitySelector qualitySelector) {
        this.qualitySelector = qualitySelector;
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions outputOptions) {
        return new PendingRecording(context, this, outputOptions);
    }

    public static final class Builder {
        private QualitySelector qualitySelector = QualitySelector.from(Quality.HD);

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        public Recorder build() {
            return new Recorder(qualitySelector);
        }
    }
}
