/*
 * Suspending service extension that hands SINGLE_TOUCH to runOnMainDispatcher.
 */
package app.gesture

import com.prilanix.touchthenotch.services.NotchAccessibilityService

internal suspend fun NotchAccessibilityService.singleTouchGesture() {
  runOnMainDispatcher(ActionType.SINGLE_TOUCH)
}
