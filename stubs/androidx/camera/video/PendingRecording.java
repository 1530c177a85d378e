/*
 * Stand-in for CameraX's PendingRecording (CameraX is not served here). A recording started on a
 * bound camera reports Start at once; with no bound camera it ends at once with
 * ERROR_SOURCE_INACTIVE, as CameraX does.
 */
package androidx.camera.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Context context;
    private final Recorder recorder;
    private final FileOutputOptions outputOptions;
    private boolean audioEnabled;

    PendingRecording(Context context, Recorder recorder, FileOutputOptions outputOptions) {
        this.context = context;
        this.recorder = recorder;
        this.outputOptions = outputOptions;
    }

    public PendingRecording withAudioEnabled() {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
        }
        // The flag is stored but never read, so enabling audio changes nothing about the recording
        // here.
        audioEnabled = true;
        return this;
    }

    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        Recording recording = new Recording(outputOptions.getFile(), listenerExecutor, listener);
        if (recorder.videoCapture == null || recorder.videoCapture.getCamera() == null) {
            recording.finish(VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE);
        } else {
            listenerExecutor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
        }
        return recording;
    }
}
