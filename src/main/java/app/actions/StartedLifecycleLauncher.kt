/*
 * Collects view model state only while the main activity is STARTED, cancelling on stop and
 * restarting on each start.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilanix.touchthenotch.ui.activities.MainActivity

internal class StartedLifecycleLauncher(
    private val mainActivity: MainActivity
) {
    suspend fun run(): Unit =
        mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveMainViewModelTask(mainActivity).run() }
}
