/*
 * Hands a single-touch action to the service's runOnMainDispatcher.
 */
package app.gesture

import app.gesture.ActionType
import com.prilanix.touchthenotch.services.NotchAccessibilityService

class SingleTouchRoutine(private val service: NotchAccessibilityService) {
    suspend fun run() {
        service.runOnMainDispatcher(ActionType.SINGLE_TOUCH)
    }
}
