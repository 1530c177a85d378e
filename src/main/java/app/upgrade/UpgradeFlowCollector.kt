package app.upgrade

import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.CoroutineScope

/** Forwards every purchase update of the view model to the activity. */
class UpgradeFlowCollector(val activity: UpgradeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each purchase update is handled to completion, in emission order, before the next one is
        // taken.
        activity.getViewModel().purchases.collect { activity.onPurchasesUpdated(it) }
    }
}
