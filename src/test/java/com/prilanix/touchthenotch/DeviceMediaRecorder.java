/*
 * Robolectric shadow for MediaRecorder that extends the stock shadow so a recording leaves a real
 * file behind. prepare creates or opens the output path and closes it at once, so the file exists
 * from prepare onward, and stop overwrites it with twelve fixed bytes. failNextStop works once:
 * the next stop throws and clears it, leaving the file as prepare left it.
 */
package com.prilanix.touchthenotch;

import android.media.MediaRecorder;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's MediaRecorder where Robolectric's shadow leaves the file out: prepare() opens the
 * output file for writing before the native part, and the encoder has written the recording when
 * the recorder stops, unless nothing valid was recorded ({@link #failNextStop}): then stop throws.
 */
@Implements(MediaRecorder.class)
public class DeviceMediaRecorder extends ShadowMediaRecorder {
    /**
     * Static, so it is shared by every recorder and stays set across tests until some stop call
     * consumes it.
     */
    public static boolean failNextStop;

    @Override
    @Implementation
    protected void prepare() {
        super.prepare();
        try {
            // Mode "rw" creates a missing file but does not truncate an existing one.
            new RandomAccessFile(getOutputPath(), "rw").close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    @Implementation
    protected void stop() {
        if (failNextStop) {
            // Cleared before throwing, so each setting makes exactly one stop fail.
            failNextStop = false;
            throw new RuntimeException("stop failed.");
        }
        super.stop();
        // FileOutputStream truncates on open, so any earlier content is replaced by exactly these
        // twelve bytes.
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
