/*
 * Suspending service extension that hands SWIPE_RIGHT to runOnMainDispatcher.
 */
package app.gesture

import com.prilanix.touchthenotch.services.NotchAccessibilityService

internal suspend fun NotchAccessibilityService.swipeRightGesture() {
  runOnMainDispatcher(ActionType.SWIPE_RIGHT)
}
