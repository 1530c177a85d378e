/*
 * Delegates to the main activity's suspending acknowledgePurchases, finishing only when that call
 * returns.
 */
package app.actions

import com.prilanix.touchthenotch.ui.activities.MainActivity

internal class AwaitActivityInitTask(
    private val mainActivity: MainActivity
) {
    suspend fun run(): Unit = mainActivity.acknowledgePurchases()
}
