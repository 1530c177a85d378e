package app.capture

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

/**
 * serviceKind 0 gives the audio manager and 1 the notification manager. Any other value gives a
 * vibrator, which may be null.
 */
class SystemServiceProvider(private val host: RingerModeToggler, private val serviceKind: Int) : () -> Any? {
    override fun invoke(): Any? = when (serviceKind) {
        0 -> host.service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        1 -> host.service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        else ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manager = host.service.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                manager?.defaultVibrator
            } else {
                host.service.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
    }
}
