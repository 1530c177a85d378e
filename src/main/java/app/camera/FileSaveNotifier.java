/*
 * Media-scanner completion listener that tells the user a file was saved and, when asked, posts a
 * notification that opens the file when tapped. The tap launches a back stack built the way
 * TaskStackBuilder does it: MainActivity's declared parent chain, then MainActivity aimed at the
 * storage screen, then MediaPlayerActivity for the saved file on top. On Android O and later the
 * channel is created on each call that notifies. The notification is posted only when
 * POST_NOTIFICATIONS is granted.
 */
package app.camera;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.capture.ActionLambda;
import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import app.notch.util.FileHelper;
import app.notch.util.NotchUtils;

import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs once the media scanner has indexed a saved file. It always shows a toast, optionally posts
 * a notification, and then runs FileHelper.callback.
 */
public final class FileSaveNotifier implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * May be null; then the notification has no tap action and gets a random id.
     */
    public final File file;
    public final Service service;
    /**
     * When false, only the toast and FileHelper.callback run.
     */
    public final boolean showNotification;
    /**
     * Passed to the player as an extra alongside the path.
     */
    public final String mimeType;

    public FileSaveNotifier(Service service, boolean showNotification, File file, String mimeType) {
        this.service = service;
        this.showNotification = showNotification;
        this.file = file;
        this.mimeType = mimeType;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Stays null when file is null, which leaves the notification without a content intent.
        PendingIntent pendingIntent = null;
        NotchUtils.showToast(service, service.getString(R.string.media_saved));
        if (showNotification) {
            // Channels exist only from API 26; creating a channel that already exists under the
            // same id only updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.prilanix.touchthenotch.file_save_channel_id", "File Save Notification", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("These notifications are shown when a file is saved by actions such as screen recording, camera recording, etc");
                NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            File savedFile = file;
            if (savedFile != null) {
                // The player gets the path and MIME type as extras and a file Uri as its data.
                Intent playerIntent = new Intent(service, MediaPlayerActivity.class);
                playerIntent.putExtra("ad2fd2sa2sdf", savedFile.getPath());
                playerIntent.putExtra("sd2344jjj4j4j", mimeType);
                playerIntent.setData(Uri.fromFile(savedFile));
                Intent mainIntent = new Intent(service, MainActivity.class);
                mainIntent.putExtra("extra_navigate_to", "nav_target_storage");
                // With CLEAR_TOP and SINGLE_TOP an existing MainActivity is reused.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ArrayList intents = new ArrayList();
                ComponentName componentName = mainIntent.getComponent();
                // Intent(Context, Class) already sets the component, so this fallback is reached
                // only if getComponent returns null.
                if (componentName == null) {
                    componentName = mainIntent.resolveActivity(service.getPackageManager());
                }
                if (componentName != null) {
                    // The insertion point is fixed at the list size taken before walking the
                    // parents, which is 0 here.
                    int size = intents.size();
                    // Every parent is inserted at the same index, so the topmost parent ends up first.
                    while (true) {
                        try {
                            Intent parentIntent = NavUtils.getParentActivityIntent(service, componentName);
                            // The walk stops at the first activity with no declared parent; with
                            // no parent metadata at all the list stays empty.
                            if (parentIntent == null) {
                                break;
                            }
                            // Each step continues from the parent's component, so the walk climbs
                            // one level per iteration.
                            componentName = parentIntent.getComponent();
                            intents.add(size, parentIntent);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                            // The exception propagates out of onScanCompleted, which skips the
                            // notification and FileHelper.callback; the toast has already been
                            // shown.
                            throw new IllegalArgumentException(e);
                        }
                    }
                }
                // MainActivity and then the player are appended last, so the player is the top
                // activity and Back returns to MainActivity.
                intents.add(mainIntent);
                intents.add(playerIntent);
                // File.hashCode is derived from the path and is also the notification id below.
                // Saving to the same path again therefore replaces both the PendingIntent and the
                // notification.
                int requestCode = savedFile.hashCode();
                if (intents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                // Only the root intent is copied and given task flags. FLAG_IMMUTABLE is mandatory
                // for PendingIntents on API 31 and above.
                Intent[] intentArray = (Intent[]) intents.toArray(new Intent[0]);
                // The root intent starts a fresh task above home.
                intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // A new PendingIntent replaces any earlier one for the same request code.
                pendingIntent = PendingIntent.getActivities(service, requestCode, intentArray, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
            }
            // Uses the channel id created above; before Android O the id is ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.prilanix.touchthenotch.file_save_channel_id");
            builder.setContentTitle(service.getString(R.string.media_saved));
            builder.setContentText(service.getString(R.string.tap_to_open));
            builder.setSmallIcon(R.drawable.ic_flash_screen);
            builder.setContentIntent(pendingIntent);
            // Tapping the notification also dismisses it.
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
            NotificationManagerCompat notifications = NotificationManagerCompat.from(service);
            // Permission is checked only at post time; without it the notification is dropped with
            // a warning and no permission request is made.
            if (ContextCompat.checkSelfPermission(service, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // A null file falls back to a random id, so such notifications do not share a
                // fixed id.
                notifications.notify(file != null ? file.hashCode() : Random.Default.nextInt(), notification);
            } else {
                Log.w("StorageUtil", "POST_NOTIFICATIONS permission not granted, cannot show notification.");
            }
        }
        // The static field is read once into a local, so a reset between the check and the call
        // cannot null it. It runs whether or not a notification was posted.
        ActionLambda pendingAction = FileHelper.callback;
        if (pendingAction != null) {
            pendingAction.invoke();
        }
    }
}
