/*
 * Starts three sibling coroutines in the scope it is given, so cancelling that scope stops all
 * three collectors together.
 */
package app.upgrade

import android.widget.Toast
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** While the upgrade screen is started: handle restored purchases, show the state, show errors. */
class UpgradeInitLambda(private val activity: UpgradeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = UpgradeFlowCollector(activity))
        scope.launch(block = UpgradeStateCollector(activity))
        scope.launch {
            // Each error becomes one long toast. An error emitted while this collector is not
            // running is not replayed.
            activity.getViewModel().errorEvents.collect { Toast.makeText(activity, it.message, Toast.LENGTH_LONG).show() }
        }
    }
}
