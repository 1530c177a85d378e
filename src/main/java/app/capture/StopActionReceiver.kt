/*
 * Receives the notification's broadcast and re-sends a bare "stop_action" intent inside the
 * process. The incoming intent's extras are not forwarded, so the listener sees only the action.
 */
package app.capture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The recording notification's stop action (NotificationHelper.show). A notification cannot send
 * a local broadcast, so this receiver hands "stop_action" on to the notch service's receiver,
 * which runs the action in NotificationHelper.menuType again: a running recording stops.
 */
class StopActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("stop_action"))
    }
}
