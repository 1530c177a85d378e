/*
 * Reacts to CameraX recording events for a CaptureController. A Start event begins its countdown.
 * On Finalize, a failed recording shows a toast with the error code and deletes the output file. A
 * successful one is handed to the media scanner with a per-action preference flag, and the capture
 * stops in both cases.
 */
package app.wrap;

import androidx.camera.video.VideoRecordEvent.Finalize;
import androidx.camera.video.VideoRecordEvent.Start;
import androidx.camera.video.VideoRecordEvent;

import app.capture.CaptureController;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.media.MediaScannerConnection;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.io.File;

import app.camera.FileSaveNotifier;
import app.notch.util.AppPrefs;
import app.notch.util.NotchUtils;
import com.prilanix.touchthenotch.R;

/**
 * One callback type that switches on kind. Kinds 0 to 3 (CameraX internals) are in
 * ResultHandlerLibraryKinds, out of the build. Any other kind treats the value as a recording event
 * for a CaptureController.
 */
public final class ResultHandler implements androidx.core.util.Consumer {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The parameter order is target, kind, payload, which differs from the field order.
     */
    public ResultHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        // Events other than Start or Finalize are ignored.
        VideoRecordEvent event = (VideoRecordEvent)value;
        boolean isStartEvent = event instanceof Start;
        // The target has to be a CaptureController or this cast throws ClassCastException.
        CaptureController captureController = (CaptureController)this.target;
        if (isStartEvent) {
            captureController.startCountdown();
        } else if (event instanceof Finalize) {
            int errorCode = ((Finalize)event).getError();
            // The payload is the output file that the recording wrote to.
            File file = (File)this.payload;
            // A nonzero Finalize error means the recording failed, so the partial file is removed.
            if (errorCode != 0) {
                NotchUtils.showToast(captureController.service, "Video recording failed: Error " + errorCode);
                file.delete();
            } else {
                NotchAccessibilityService service = captureController.service;
                Integer actionCode = captureController.actionCode;
                SharedPreferences sharedPreferences = AppPrefs.mPref;
                // AppPrefs must be initialised before any recording ends, or this throws.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // The key is the fixed prefix plus the action code, so action 3 appends "3" and a
                // null code appends "null". A missing key defaults to true.
                boolean enabled = sharedPreferences.getBoolean("ddd1df3fgr444ff" + actionCode, true);
                if (!file.exists()) {
                    NotchUtils.showToast(service, service.getString(R.string.file_save_error));
                } else {
                    // The file is scanned as video/mp4 so it appears in media stores, and
                    // FileSaveNotifier gets the preference flag.
                    MediaScannerConnection.scanFile(service.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, new FileSaveNotifier(service, enabled, file, "video/mp4"));
                }
            }
            // Runs after every Finalize event, whether it failed or succeeded.
            captureController.stopCapture();
        }
    }
}
