/*
 * Builds and posts the ongoing, silent notification of a capture, with a Stop button that
 * broadcasts to StopActionReceiver. createNotification first makes sure the low-importance channel
 * exists and then builds the notification. showNotification posts it under the given id, so each
 * repeat call replaces the text shown before. menuType and actionType hold the last capture action
 * between calls.
 */
package app.notch.util

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.capture.StopActionReceiver
import com.prilanix.touchthenotch.R

/**
 * The notifications of a running capture (the screen recording's, 13839; the silent video and
 * audio countdown, 48392), and the last action that
 * started a capture, for the recording notification's "stop_action" when its intent carries no
 * extras (ScreenEventReceiver kind 3).
 */
object NotificationHelper {
    /** The ItemType code ("menu_type"). */
    @JvmField
    var menuType: Int = 0

    /** The gesture code ("action_type"), 3 by default as for the shortcut extras. */
    @JvmField
    var actionType: Int = 3

    /**
     * The channel and the builder both use this id, so they must stay equal. From Android O on, a
     * notification whose channel does not exist is not shown.
     */
    private const val CHANNEL_ID = "com.prilanix.touchthenotch.recording_channel_id"

    /**
     * The ongoing notification [id] with [title] and [text], and a Stop action: a "stop_action"
     * with no extras (StopActionReceiver), so the notch service runs the last capture action again,
     * which stops it.
     */
    @JvmStatic
    fun createNotification(context: Context, title: String, text: String, id: Int): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: the notification is updated every second, without sound.
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.recording_channel_name), NotificationManager.IMPORTANCE_LOW)
            // This runs on every build. Creating a channel whose id already exists keeps the
            // user's settings for it, so repeated calls do not reset them.
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        // The id doubles as the request code. The Stop intents of different notifications are
        // otherwise equal, so distinct codes keep one PendingIntent per id, and
        // FLAG_UPDATE_CURRENT reuses that PendingIntent when the same id is built again.
        val stop = PendingIntent.getBroadcast(
            context, id, Intent("stop_action").setClass(context, StopActionReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Ongoing stops the user from swiping it away while the capture runs. Only-alert-once
        // means that reposting the same id with new text, as showNotification does each time,
        // alerts at most once.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.outline_videocam_24)
            .setContentTitle(title)
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, context.getString(R.string.stop_recording), stop)
            .build()
    }

    /** Posts the notification [id] again with [text] (replacing it), when notifications may be posted. */
    @JvmStatic
    fun showNotification(context: Context, title: String, text: String, id: Int) {
        // Below Android 13 no runtime permission is needed. From Android 13 on, a missing
        // POST_NOTIFICATIONS grant drops the update silently, and the caller gets no error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Posting an id that is already shown replaces that notification in place rather than
            // adding a second one.
            NotificationManagerCompat.from(context).notify(id, createNotification(context, title, text, id))
        }
    }
}
