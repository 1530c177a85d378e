/*
 * Asks the activity's billing client for in-app purchases, not subscriptions, and returns the
 * result. It returns null when the activity has no billing client.
 */
package app.actions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.prilanix.touchthenotch.ui.activities.MainActivity

class QueryInAppPurchases(private val activity: MainActivity) {
    suspend fun invokeSuspend(): PurchasesResult? {
        val billingClient = activity.billingClient ?: return null

        // queryPurchasesAsync suspends until the billing library returns its result.
        return billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
    }

}
