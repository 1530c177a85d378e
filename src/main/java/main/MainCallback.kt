/*
 * Function object whose single invoke does one of two things by kind. For kind 0, value is the
 * Back callback itself. For any other kind, value is the service's running flag, forwarded to the
 * activity's view model.
 */
package main

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.activities.MainActivity

/**
 * Kind 0 handles Back (from another tab it returns to the gesture list, from there it leaves);
 * kind 1 hears the notch service start or stop.
 */
class MainCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                if (navigation.selectedItemId != R.id.navigation_home) {
                    // Setting selectedItemId fires the navigation listener, which swaps in the
                    // home tab.
                    navigation.selectedItemId = R.id.navigation_home
                } else {
                    (value as OnBackPressedCallback).isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> activity.getViewModel().updateServiceState(value as Boolean)
        }
    }
}
