/*
 * Robolectric tests of the notch service's camera actions. Each action runs by storing its code in
 * the single-touch slot and sending a down-up pair to the service's overlay view. Setup registers
 * two cameras with the camera manager shadow, grants the camera, audio and notification
 * permissions, then creates and connects the service; teardown destroys it. Results are read from
 * shared observers: the media scanner's saved paths, posted notifications, the latest toast, the
 * torch state and the clipboard. Outcomes that arrive later are polled with waitFor, while
 * main-looper work is drained by idling.
 */
package com.prilanix.touchthenotch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.preference.PreferenceManager;
import app.capture.CaptureController;
import app.notch.util.FileHelper;
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.DeviceMediaRecorder;
import com.prilanix.touchthenotch.DeviceMediaScanner;
import com.prilanix.touchthenotch.R;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera actions as the notch service runs them on a single touch (slot 2), with a back camera
 * "0" (with a flash) and a front camera "1". The camera itself is the CameraX stand-in; the media
 * scanner and the audio encoder are the shared device shadows.
 */
@Config(shadows = {DeviceMediaScanner.class, DeviceMediaRecorder.class})
public class CameraActionsTest extends AppTestBase {
    // JUnit builds a new instance for each test, so these fields bind to that test's own
    // Robolectric application and its services.
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final CameraManager cameras = app.getSystemService(CameraManager.class);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private ServiceController<NotchAccessibilityService> controller;
    private NotchAccessibilityService service;

    @Before
    public void connect() {
        // The cameras are added before the service is built, so the camera list is complete
        // whenever the service or its actions query it.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.POST_NOTIFICATIONS");
        controller = Robolectric.buildService(NotchAccessibilityService.class).create();
        service = controller.get();
        // onServiceConnected is called by hand because building the service runs only onCreate;
        // idling afterwards runs anything the connection posted.
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private void addCamera(String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // Only the back camera reports a flash, which is why the torch test uses camera "0".
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera(id, characteristics);
    }

    /** A single touch on the notch, with [action] stored for it. */
    private void tap(int action) {
        prefs.edit().putInt("gesture_slot_2", action).commit();
        long down = SystemClock.uptimeMillis();
        // Both events share the down time and the position, with the up coming 10 ms after the
        // down; idling for a second afterwards runs what the touch posted on the main looper.
        service.overlayView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        service.overlayView.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<String> scanned() {
        // Copied, so each call returns a snapshot of the shadow's saved paths.
        return new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
    }

    private boolean mediaSavedPosted() {
        // Matches on the title text alone, so any posted notification titled media_saved counts,
        // whatever its id.
        return shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> app.getString(R.string.media_saved).equals(shadowOf(n).getContentTitle().toString()));
    }

    @Test
    public void torchTurnsOnAndOffAgainAfterItsTime() throws Exception {
        prefs.edit().putString("aa2aa3aa45aa6", "1").commit();
        tap(102);
        // The system reports the torch's state to the callback the action registered.
        cameras.setTorchMode("0", false);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        waitFor(() -> !shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void silentPhotoIsSavedScannedAndNotified() throws InterruptedException {
        tap(133);
        // The first scanned path is taken as the photo, so this assumes nothing else was scanned
        // earlier in the test.
        waitFor(() -> !scanned().isEmpty());
        File photo = new File(scanned().get(0));
        assertEquals(new File(FileHelper.outputRoot(app), "DCIM/Camera"), photo.getParentFile());
        assertTrue(photo.getName().endsWith(".jpg") && photo.length() > 0);
        // Waits for the notification before reading the toast, so both checks see the finished
        // save.
        waitFor(this::mediaSavedPosted);
        assertEquals(app.getString(R.string.media_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void silentVideoRecordsWithItsNotificationUntilStoppedFromIt() throws Exception {
        tap(131);
        // Polled until a notification with this id exists, since the recording is expected to show
        // it once started.
        waitFor(() -> shadowOf(notifications).getNotification(48392) != null);
        Notification recording = shadowOf(notifications).getNotification(48392);
        assertEquals(app.getString(R.string.recording_started), shadowOf(recording).getContentTitle().toString());
        // Sending the first action's PendingIntent stops the recording the same way a tap on that
        // action would; afterwards the file must be saved and the notification with that id
        // removed.
        recording.actions[0].actionIntent.send();
        waitFor(() -> !scanned().isEmpty());
        File video = new File(scanned().get(0));
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
        waitFor(this::mediaSavedPosted);
        assertNull(shadowOf(notifications).getNotification(48392));
    }

    @Test
    public void silentAudioRecordsUntilTouchedAgainWithoutNotificationsWhenOff() throws InterruptedException {
        // The action's options are stored under its code (MenuTypeSettingFragment).
        prefs.edit().putBoolean("ddd1df3fgr444ff129", false).commit();
        // Two taps with the same code: the first starts audio recording, and the second stops it
        // and saves the file.
        tap(129);
        tap(129);
        waitFor(() -> !scanned().isEmpty());
        File audio = new File(scanned().get(0));
        assertTrue(audio.getName().endsWith(".m4a") && audio.length() > 0);
        assertEquals(app.getString(R.string.media_saved), ShadowToast.getTextOfLatestToast());
        // With that option set to false, no notification of any kind is expected during the whole
        // recording.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void silentAudioReleasesTheRecorderWhenItsStopFails() {
        prefs.edit().putBoolean("ddd1df3fgr444ff129", false).commit();
        tap(129);
        // The controller is read from a private Lazy field by reflection, between the taps, so the
        // test holds the recorder instance that the second tap has to stop.
        Lazy<?> capture = ReflectionHelpers.getField(service.actionDispatcher, "captureController");
        MediaRecorder recorder = ((CaptureController) capture.getValue()).getAudioRecorder();
        // Makes the next stop on the shared recorder shadow fail; the assertion then checks that
        // the recorder was still released.
        DeviceMediaRecorder.failNextStop = true;
        tap(129);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
    }

    @Test
    public void qrReaderCopiesTheScannedText() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.setLongVersionCode(232414000);
        // Play services must appear installed, with a version code, before the tap, because the
        // test takes the scanner intent started right after it.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        tap(120);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The scanner's delegate activity is built from the started intent, and the intent it
        // starts for a result receives an OK result carrying the raw value.
        ActivityController<GmsBarcodeScanningDelegateActivity> scanner =
                Robolectric.buildActivity(GmsBarcodeScanningDelegateActivity.class, started).setup();
        Intent scan = shadowOf(scanner.get()).getNextStartedActivityForResult().intent;
        shadowOf(scanner.get()).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(GmsBarcodeScanningDelegateActivity.EXTRA_RAW_VALUE, "WIFI:S:home;;"));
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The raw value is expected unchanged on the clipboard and quoted in the toast.
        assertEquals("WIFI:S:home;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.qr_code_copied, "WIFI:S:home;;"), ShadowToast.getTextOfLatestToast());
    }
}
