/*
 * Drives screen recording end to end under Robolectric. The notch service's recording action opens
 * ScreenRecordingActivity, which forwards the consent result to ScreenRecordingService. That
 * service records through MediaRecorder until a notification action stops it, and then the file is
 * scanned and announced. Each test starts from a NotchAccessibilityService that the setup creates
 * and connects and the teardown destroys. The consent token comes from grant(), and audio
 * behaviour is chosen through a default shared preference written before the service starts.
 * Background dispatcher work is awaited with waitFor, while main-thread work is drained by idling
 * the main looper.
 */
package com.prilanix.touchthenotch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import app.menu.ui.ItemType;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.DeviceMediaRecorder;
import com.prilanix.touchthenotch.DeviceMediaScanner;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.ScreenRecordingActivity;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Screen recording from the notch action to the saved file. Robolectric has no shadow for media
 * projection: the consent's projection token is a plain Binder, so the framework's own
 * MediaProjection runs over a system side that answers nothing. The two shared device shadows
 * fill in what Robolectric's MediaRecorder and media-scanner shadows leave out.
 */
@Config(shadows = {DeviceMediaRecorder.class, DeviceMediaScanner.class})
public class ScreenRecordingTest extends AppTestBase {
    // Robolectric's application for the current test; granted permissions and started activities
    // and services are read back from its shadow.
    private final Application app = RuntimeEnvironment.getApplication();
    // Set in connectTheNotchService and destroyed in destroy, so every test works with a freshly
    // connected service.
    private ServiceController<NotchAccessibilityService> notch;

    @Before
    public void connectTheNotchService() {
        // Granted before the service is built, so any notification posted during creation or
        // connection already has the permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        notch = Robolectric.buildService(NotchAccessibilityService.class).create();
        // Robolectric's create only runs onCreate, so the connection callback the system would
        // make is called by hand.
        notch.get().onServiceConnected();
        // Runs whatever the connection posted to the main thread before a test acts on the
        // service.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        // Destroys the notch service so it is not left running into the next test.
        notch.destroy();
    }

    /** The consent result as the system returns it: the projection token under EXTRA_MEDIA_PROJECTION. */
    private static Intent grant() {
        // Intent has no setter for a binder extra, so the token goes into a Bundle that putExtras
        // copies into the intent.
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        return new Intent().putExtras(extras);
    }

    @Test
    public void theNotchActionAsksForConsentAndHandsTheGrantToTheService() {
        // Runs the screen-recording notch action, which is expected to start only
        // ScreenRecordingActivity; that activity is read back from the application's
        // started-activity queue.
        notch.get().actionDispatcher.performAction(ItemType.TYPE_SCREEN_RECORDING, 2);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenRecordingActivity.class.getName(), open.getComponent().getClassName());

        // setup runs create through resume, during which the activity is expected to ask for
        // capture consent for a result.
        ScreenRecordingActivity activity = Robolectric.buildActivity(ScreenRecordingActivity.class, open).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the request must match the intent MediaProjectionManager builds itself.
        assertTrue(consent.intent.filterEquals(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent()));
        Intent data = grant();
        // Delivers RESULT_OK with the token intent, as if the user agreed; the activity is
        // expected to forward both to the service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, data);

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordingService.class.getName(), start.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, start.getIntExtra(ScreenRecordingService.EXTRA_RESULT_CODE, 0));
        // Intent does not override equals, so this passes only when the service intent carries the
        // very consent intent object.
        assertEquals(data, start.getParcelableExtra(ScreenRecordingService.EXTRA_DATA));
    }

    @Test
    public void aPlaybackAudioSetupThatFailsStopsTheService() {
        // Robolectric has no playback capture or encoder input surface: the codec path fails.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ss2ss2ss2ss", "1").commit();
        // With the preference key ss2ss2ss2ss set to "1" and audio allowed, the service takes the
        // codec path described in the comment above.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // A start intent built by hand, carrying what ScreenRecordingActivity would forward after
        // consent.
        Intent start = new Intent(app, ScreenRecordingService.class)
                .putExtra(ScreenRecordingService.EXTRA_RESULT_CODE, Activity.RESULT_OK)
                .putExtra(ScreenRecordingService.EXTRA_DATA, grant());
        // startCommand(0, 1) passes flags 0 and start id 1. The failure must be handled inside
        // onStartCommand, since the checks follow with no looper idle.
        ScreenRecordingService service = Robolectric.buildService(ScreenRecordingService.class, start).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Shadow.extract reaches the recorder's shadow; STATE_RELEASED shows release() was called
        // on the failure path even though recording never began.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(service.getMediaRecorder())).getState());
    }

    @Test
    public void theServiceRecordsToAFileUntilTheNotificationsStopAction() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notch action runs first so the notch service can take part in the later stop. The
        // activity it starts is cleared so the queue later holds only the activity started from
        // the notification's Stop.
        notch.get().actionDispatcher.performAction(ItemType.TYPE_SCREEN_RECORDING, 2);
        shadowOf(app).clearNextStartedActivities();
        Intent start = new Intent(app, ScreenRecordingService.class)
                .putExtra(ScreenRecordingService.EXTRA_RESULT_CODE, Activity.RESULT_OK)
                .putExtra(ScreenRecordingService.EXTRA_DATA, grant());
        // The controller is kept so the service can be destroyed at the end, which is what
        // finishes the file.
        ServiceController<ScreenRecordingService> recording = Robolectric.buildService(ScreenRecordingService.class, start).create().startCommand(0, 1);
        ScreenRecordingService service = recording.get();

        // No audio preference: MediaRecorder records the virtual display into a new DCIM file.
        ShadowMediaRecorder recorder = Shadow.extract(service.getMediaRecorder());
        // The path the service chose is read back so the recorder, the disk and the scanner are
        // all checked against one file.
        File file = service.getOutputFile();
        // Recording must already be running when onStartCommand returns, with video taken from a
        // surface that feeds the virtual display.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(file.getPath(), recorder.getOutputPath());
        assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.getVideoSource());
        assertNotNull(service.getVirtualDisplay());
        assertEquals(app.getString(R.string.name_recording_service),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());

        // The running notification counts the time; its Stop reaches the notch service, which runs
        // the recording action again: the activity stops the foreground service.
        String title = app.getString(R.string.recording_running);
        // The action runs on a background dispatcher.
        waitFor(() -> {
            // The running notification is looked up by the id 13839 it is posted under; its title
            // is polled because the update comes from a background dispatcher.
            Notification shown = shadowOf(notifications).getNotification(13839);
            return shown != null && title.equals(shadowOf(shown).getContentTitle());
        });
        // Sends the PendingIntent of the notification's first action, the Stop.
        shadowOf(notifications).getNotification(13839).actions[0].actionIntent.send();
        // The Stop goes through the notch service and its background dispatcher before the
        // activity starts, so the queue is polled rather than read once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenRecordingActivity.class.getName(), open.getComponent().getClassName());
        // ScreenRecordingService is listed as running in the foreground. The activity is expected
        // to find it through ActivityManager and stop it instead of asking for consent again.
        ActivityManager.RunningServiceInfo foreground = new ActivityManager.RunningServiceInfo();
        foreground.service = new ComponentName(app, ScreenRecordingService.class);
        foreground.foreground = true;
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(foreground));
        Robolectric.buildActivity(ScreenRecordingActivity.class, open).setup();
        assertEquals(foreground.service, shadowOf(app).getNextStoppedService().getComponent());

        // Destroying the service ends the recording: the recorder is released, the file stays on
        // disk and is handed to the media scanner.
        recording.destroy();
        shadowOf(Looper.getMainLooper()).idle(); // the scanner reports the file back on the main thread
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(file.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertEquals(app.getString(R.string.media_saved), ShadowToast.getTextOfLatestToast());
        // The saved notification is posted under the file's hashCode as its id, so each saved
        // recording gets its own notification.
        assertEquals(app.getString(R.string.media_saved), shadowOf(shadowOf(notifications).getNotification(file.hashCode())).getContentTitle());
    }
}
