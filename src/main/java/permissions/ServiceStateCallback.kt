/*
 * Called with the service's running flag, but it does not pass the flag on: updatePreferenceStates
 * runs with no argument whichever value arrives.
 */
package permissions

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment

/**
 * The settings screen's listener for the notch service's running state (kind 1): a change
 * recomputes which rows show and whether the touch-bar switch is dimmed. (SheetActionHandler kind 1
 * does the same; it stays out of the build with the ad sheet, its kind 0.)
 */
class ServiceStateCallback(private val kind: Int, private val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(running: Boolean) {
        fragment.updatePreferenceStates()
    }
}
