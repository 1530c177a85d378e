/*
 * Feeds each view-model state to the fragment's collector; newer states cancel unfinished
 * handling.
 */
package app.settings

import kotlinx.coroutines.flow.collectLatest

suspend fun fragmentStateObserver(fragment: ResultsSheetFragment) {
    val viewModel = fragment.getViewModel()
    viewModel.state.collectLatest(
        fragmentStateCollector(fragment)
    )
}
