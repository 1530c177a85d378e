/*
 * Suspending service extension that hands DOUBLE_TOUCH to runOnMainDispatcher.
 */
package app.gesture

import com.prilanix.touchthenotch.services.NotchAccessibilityService

internal suspend fun NotchAccessibilityService.doubleTouchGesture() {
  runOnMainDispatcher(ActionType.DOUBLE_TOUCH)
}
