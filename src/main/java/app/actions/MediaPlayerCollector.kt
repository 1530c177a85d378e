/*
 * Passes each state from the activity's view model to the activity. collectLatest cancels an
 * unfinished handleState when a newer state arrives.
 */
package app.actions

import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity
import kotlinx.coroutines.flow.collectLatest

class MediaPlayerCollector(private val activity: MediaPlayerActivity) {

    suspend fun invokeSuspend() {
        val viewModel: MediaPlayerViewModel = activity.viewModel.value
        viewModel.state.collectLatest { value -> activity.handleState(value) }
    }

}
