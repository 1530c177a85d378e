/*
 * Turns the client's callback-based call f into a suspending function that returns the listener's
 * billingResult and purchases wrapped together.
 */
package app.actions

import com.prilanix.touchthenotch.ui.activities.MainActivity
import kotlinx.coroutines.CompletableDeferred

internal class QuerySubscriptionsTask(
    private val mainActivity: MainActivity
) {
    suspend fun run(): V2.m_2? {
        // Returns null without calling f when the activity has no billing client.
        val client = mainActivity.billingClient ?: return null
        val builder = V2.a_2()
        builder.a = "subs"
        val params = builder.a()
        val deferred = CompletableDeferred<V2.m_2>()
        // The listener completes the deferred with the query result.
        client.f(params) { billingResult, purchases ->
            deferred.complete(V2.m_2(billingResult, purchases))
        }
        // Suspends until the listener fires, or until the coroutine is cancelled.
        return deferred.await()
    }
}
