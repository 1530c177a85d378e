/*
 * Whatever its kind, it launches a coroutine on the activity's lifecycle scope to refresh the
 * premium state, so the suspend call is cancelled if the activity is destroyed.
 */
package main

import androidx.lifecycle.lifecycleScope
import com.prilanix.touchthenotch.ui.activities.MainActivity
import kotlinx.coroutines.launch

/** Posted when the one-time purchase (kind 0) or the subscription (kind 1) becomes active. */
class MainRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.lifecycleScope.launch { activity.getViewModel().refreshPremiumState() }
    }
}
