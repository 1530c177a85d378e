package app.notch.util

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.capture.StopActionReceiver
import com.prilanix.touchthenotch.R

/**
 * The last action that started a capture, for the recording notification's "stop_action" when its
 * intent carries no extras (ScreenEventReceiver kind 3).
 */
object NotificationHelper {
    /** The ItemType code ("menu_type"). */
    @JvmField
    var menuType: Int = 0

    /** The gesture code ("action_type"), 3 by default as for the shortcut extras. */
    @JvmField
    var actionType: Int = 3

    private const val RECORDING_CHANNEL = "com.prilanix.touchthenotch.recording_channel_id"

    /**
     * Posts, or updates, the ongoing notification [id] of a running capture (the silent video and
     * audio countdown, 48392), with a stop action: the "stop_action" broadcast, which
     * StopActionReceiver hands to the notch service. Without the notification permission nothing
     * is posted.
     */
    @JvmStatic
    fun show(context: Context, title: String, text: String, id: Int) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(RECORDING_CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.recording_channel_name))
                .build()
        )
        val stop = PendingIntent.getBroadcast(
            context, id, Intent("stop_action").setClass(context, StopActionReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, RECORDING_CHANNEL)
            .setSmallIcon(R.drawable.outline_videocam_24)
            .setContentTitle(title)
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, context.getString(R.string.stop_recording), stop)
            .build()
        if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            manager.notify(id, notification)
        }
    }
}
