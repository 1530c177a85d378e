/* Stand-in for CameraX's VideoCapture (CameraX is not served here): the use case a Recorder records from. */
package androidx.camera.video;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.MutableOptionsBundle;

public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        super(MutableOptionsBundle.create());
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        VideoCapture<T> videoCapture = new VideoCapture<>(output);
        if (output instanceof Recorder) {
            ((Recorder) output).videoCapture = videoCapture;
        }
        return videoCapture;
    }

    public T getOutput() {
        return output;
    }
}
