/*
 * Collects the main fragment's view-model events only while the fragment is at least STARTED:
 * repeatOnLifecycle stops collecting on stop and restarts on the next start, and collectLatest
 * drops unfinished handling of an older event.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.actions.AdapterUpdate
import com.prilanix.touchthenotch.ui.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MainFragmentStartedCollector(private val fragment: MainFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.getViewModel().events.collectLatest(MainFragmentEventCollector(fragment, null) as suspend (AdapterUpdate) -> Unit)
    }
}
