/*
 * Hands a long-touch action to the service's runOnMainDispatcher.
 */
package app.gesture

import com.prilanix.touchthenotch.services.NotchAccessibilityService

class LongTouchRoutine(private val service: NotchAccessibilityService) {
    suspend fun run() {
        service.runOnMainDispatcher(ActionType.LONG_TOUCH)
    }
}
