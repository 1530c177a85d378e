/*
 * Runs AwaitActivityCreatedTask while the main activity is at least CREATED; repeatOnLifecycle
 * cancels it on destroy, and run suspends until then.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilanix.touchthenotch.ui.activities.MainActivity

internal class CreatedLifecycleLauncher(
    private val mainActivity: MainActivity
) {
    suspend fun run(): Unit =
        mainActivity.repeatOnLifecycle(Lifecycle.State.CREATED) { AwaitActivityCreatedTask(mainActivity).run() }
}
