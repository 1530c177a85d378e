package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilanix.touchthenotch.ui.fragments.MainFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Events are collected only while the fragment is STARTED; collection is cancelled on stop and
 * restarted on the next start.
 */
internal suspend fun mainFragmentStartedCollector(fragment: MainFragment) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    fragment.getViewModel().events.collectLatest(MainFragmentEventCollector(fragment))
}
