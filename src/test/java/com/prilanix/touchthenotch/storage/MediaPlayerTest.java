/*
 * Drives MediaPlayerActivity in Robolectric. Files are written under the app's output DCIM folder,
 * and an intent carrying the path, MIME type and file URI starts the player. The main looper is
 * drained before views and the player are checked. One test covers how the MIME type picks the
 * image view or the player, and how the static weak list ResultsViewModel.itemsRef becomes a
 * playlist. The other follows the notification FileSaveNotifier posts after a media scan and
 * starts each intent of its task stack in turn.
 */
package com.prilanix.touchthenotch.storage;

import com.prilanix.touchthenotch.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import app.actions.ResultsViewModel;
import app.camera.FileSaveNotifier;
import app.media2.MediaFileTypeData;
import app.notch.util.FileHelper;
import app.settings.ResultsSheetFragment;
import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity;
import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player, opened as the storage tab and the "media saved" notification open it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates DCIM under the output root if needed and writes through StorageTabTest.write with
     * age 0, so the modified time is now.
     */
    private File saved(String name) throws Exception {
        File file = new File(FileHelper.outputRoot(app), "DCIM/" + name);
        file.getParentFile().mkdirs();
        return StorageTabTest.write(file, 0);
    }

    /**
     * Puts the path under "ad2fd2sa2sdf" and the MIME type under "sd2344jjj4j4j", the same extras
     * the storage tab sets when a row is tapped, plus a file: URI as data.
     */
    private static Intent open(File file, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("ad2fd2sa2sdf", file.getPath()).putExtra("sd2344jjj4j4j", type).setData(Uri.fromFile(file));
    }

    private static MediaPlayerActivity play(Intent intent) {
        // setup runs the activity through create, start, resume and visible; idling the main
        // looper afterwards lets posted work finish before anything is asserted.
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void opensEachKind() throws Exception {
        MediaPlayerActivity image = play(open(saved("photo.jpg"), "image/jpeg"));
        assertEquals(View.VISIBLE, image.binding.bigImageView.getVisibility());
        assertEquals(View.GONE, image.binding.playerView.getVisibility());

        // itemsRef is static, so whatever is assigned here outlives this activity; the later case
        // sets its own value before opening the video.
        ResultsViewModel.itemsRef = null; // opened from elsewhere than the storage tab: the file alone
        MediaPlayerActivity audio = play(open(saved("voice.m4a"), "audio/mp4"));
        assertEquals(View.VISIBLE, audio.binding.playerView.getVisibility());
        assertEquals(1, audio.player.getMediaItemCount());

        // From the storage tab the list is the playlist, started at the tapped file.
        File clip = saved("clip.mp4");
        // The clip sits at index 1 of the list, which is why the player must report current index
        // 1, not 0.
        List<MediaFileTypeData> listed = Arrays.asList(new MediaFileTypeData(saved("older.mp4")), new MediaFileTypeData(clip));
        // The WeakReference alone keeps nothing alive; the local listed keeps the list reachable
        // while the player reads it.
        ResultsViewModel.itemsRef = new WeakReference<>(listed);
        MediaPlayerActivity video = play(open(clip, "video/mp4"));
        assertEquals(2, video.player.getMediaItemCount());
        assertEquals(1, video.player.getCurrentMediaItemIndex());
        assertEquals(View.VISIBLE, video.binding.controlsLayout.getVisibility());
        // Advancing the clock 5 seconds lets the delayed hide of the controls run; they must be
        // gone within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, video.binding.controlsLayout.getVisibility());
    }

    @Test
    public void mediaSavedNotificationOpensThePlayerOverTheStorageTab() throws Exception {
        // POST_NOTIFICATIONS is granted first, so posting the notification is not blocked by a
        // missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The task stack resolves MainActivity through the manifest (declared with the main screen).
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, MainActivity.class));
        File clip = saved("clip.mp4");
        NotchAccessibilityService service = Robolectric.setupService(NotchAccessibilityService.class);
        // Calls the media-scan callback directly, as the scanner would once the clip is indexed; a
        // file: URI is passed since no real scan happens.
        new FileSaveNotifier(service, true, clip, "video/mp4").onScanCompleted(clip.getPath(), Uri.fromFile(clip));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is looked up by the file's hashCode, so each saved file has its own
        // notification id.
        Notification notification = shadowOf(manager).getNotification(clip.hashCode());
        assertNotNull(notification);
        // getSavedIntents returns the PendingIntent's task stack in order: index 0 opens the main
        // screen and index 1 the player above it.
        List<Intent> stack = Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
        assertEquals(2, stack.size());

        // Started from the first intent, MainActivity must show a ResultsSheetFragment, the
        // storage tab under the player.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, stack.get(0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResultsSheetFragment).findFirst().orElse(null));
        MediaPlayerActivity player = play(stack.get(1));
        // The current item's URI path must equal the saved clip, proving the notification's intent
        // points at the file just written.
        assertEquals(clip.getPath(), player.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertEquals(View.VISIBLE, player.binding.playerView.getVisibility());
    }
}
