/*
 * Waits five seconds, then runs ClearBackgroundCoroutine for the service on the main dispatcher.
 */
package app.gesture

import com.prilanix.touchthenotch.services.NotchAccessibilityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedNotchActionRoutine(private val service: NotchAccessibilityService) {
    suspend fun run() {
        delay(5000)
        // withContext suspends until that work on Main has finished.
        withContext(Dispatchers.Main) {
            ClearBackgroundCoroutine(service, null).invokeSuspend(Unit)
        }
    }
}
