/*
 * MediaProjection callback that calls stopRecording on ScreenRecordingService whenever the system
 * reports that the projection has stopped.
 */
package app.gesture;

import android.media.projection.MediaProjection;

import com.prilanix.touchthenotch.services.ScreenRecordingService;

public final class ProjectionStopCallback extends MediaProjection.Callback {

    public final ScreenRecordingService service;

    public ProjectionStopCallback(ScreenRecordingService service) {
        this.service = service;
    }

    @Override
    public final void onStop() {
        this.service.stopRecording();
    }
}
