/*
 * Suspending service extension that hands SWIPE_LEFT to runOnMainDispatcher.
 */
package app.gesture

import com.prilanix.touchthenotch.services.NotchAccessibilityService

internal suspend fun NotchAccessibilityService.swipeLeftGesture() {
  runOnMainDispatcher(ActionType.SWIPE_LEFT)
}
