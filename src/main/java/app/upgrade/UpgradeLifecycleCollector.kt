package app.upgrade

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.CoroutineScope

/** Runs the activity's setup block each time the activity reaches STARTED. */
class UpgradeLifecycleCollector(val activity: UpgradeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block when the activity drops below STARTED and suspends
        // until it is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, UpgradeInitLambda(activity))
    }
}
