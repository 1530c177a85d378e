/*
 * Thin wrapper that forwards a global action code to the service and returns whether the service
 * reports it as performed.
 */
package unnamed

import com.prilanix.touchthenotch.services.NotchAccessibilityService

/** The service's global actions (home, back, recents, panels, power menu, lock, screenshot). */
class AccessibilityHelper(private val service: NotchAccessibilityService) {
    fun performGlobalAction(action: Int): Boolean = service.performGlobalAction(action)
}
