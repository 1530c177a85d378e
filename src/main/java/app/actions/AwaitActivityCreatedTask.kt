/*
 * Runs the main activity's suspending acknowledgePurchases and finishes only when that call
 * returns.
 */
package app.actions

import com.prilanix.touchthenotch.ui.activities.MainActivity

internal class AwaitActivityCreatedTask(
    private val mainActivity: MainActivity
) {
    suspend fun run(): Unit = mainActivity.acknowledgePurchases()
}
