package app.notch.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The Stop action of the capture notifications (NotificationHelper). The notch service listens for
 * "stop_action" through LocalBroadcastManager, which a notification's PendingIntent cannot reach,
 * so this passes it on there; with no extras the service stops the last capture started
 * (NotificationHelper.menuType, actionType).
 */
class StopActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("stop_action"))
    }
}
