/*
 * Stand-in for CameraX's Recording (CameraX is not served here). It stands in for the camera and
 * encoder too: stopping writes the recorded video to the output file (an MP4 file header; no
 * frames) and reports Finalize.
 */
package androidx.camera.video;

import androidx.core.util.Consumer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class Recording implements AutoCloseable {
    private static final byte[] MP4_HEADER = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};

    private final File file;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private boolean finished;

    Recording(File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.file = file;
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * The file is written on the calling thread before stop returns; CameraX finalizes a recording
     * asynchronously.
     */
    public void stop() {
        synchronized (this) {
            if (finished) {
                return;
            }
        }
        int error = VideoRecordEvent.Finalize.ERROR_NONE;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(MP4_HEADER);
        } catch (IOException e) {
            error = VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA;
        }
        finish(error);
    }

    @Override
    public void close() {
        stop();
    }

    synchronized void finish(int error) {
        if (finished) {
            return;
        }
        finished = true;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(error)));
    }
}
