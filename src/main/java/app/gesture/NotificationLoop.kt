/*
 * Updates the recording notification once per second with the elapsed time until the scope is
 * cancelled.
 */
package app.gesture

import app.notch.util.NotificationHelper
import app.notch.util.NotchUtils
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.ScreenRecordingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class NotificationLoop(private val service: ScreenRecordingService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Counts whole seconds since the loop began, so the first notification shows zero.
        var seconds = 0
        while (scope.isActive) {
            // The same id is passed on every tick.
            NotificationHelper.showNotification(
                service,
                service.getString(R.string.recording_running),
                service.getString(R.string.recording_process, NotchUtils.formatDuration(seconds)),
                13839
            )
            delay(1000)
            seconds++
        }
    }
}
