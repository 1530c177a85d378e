package app.upgrade

import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the view model's state, restarting the observer for every new value. */
class UpgradeStateCollector(val activity: UpgradeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an observer still running for an older state as soon as a newer
        // state arrives.
        activity.getViewModel().state.collectLatest(UpgradeStateObserver(activity))
    }
}
