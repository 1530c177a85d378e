/*
 * Feeds each state from the main view model to HandleMainStateTask, cancelling an unfinished
 * handler when a newer state arrives.
 */
package app.actions

import com.prilanix.touchthenotch.ui.activities.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class ObserveMainViewModelTask(
    private val mainActivity: MainActivity
) {
    suspend fun run(): Unit = mainActivity.getViewModel().state
        .collectLatest { HandleMainStateTask(mainActivity).run(it) }
}
