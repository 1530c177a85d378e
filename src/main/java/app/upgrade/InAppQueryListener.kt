/*
 * Receives the store's answer to a purchase query and, on the main thread, hands it to the view
 * model. Owned purchases go on for checking, and a failed or empty answer becomes an error for the
 * screen's toast collector.
 */
package app.upgrade

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/**
 * Answer to the upgrade screen's purchase query. Owned purchases go to the view model, which hands
 * them back to the activity for the signature check. A query the user started (isRestore false)
 * enables the restore button again and says when nothing was found.
 */
class InAppQueryListener(private val activity: UpgradeActivity, private val isRestore: Boolean) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        activity.runOnUiThread {
            if (!isRestore) activity.binding?.primaryButton?.isEnabled = true
            // Pending purchases and purchases in an unspecified state are dropped, so only
            // completed ones reach onPurchasesRestored.
            val owned = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            val vm = activity.getViewModel()
            // The branches are tried in order. For example, an OK answer holding one pending
            // purchase, with isRestore false, finds nothing owned and shows the nothing-to-restore
            // message.
            when {
                owned.isNotEmpty() -> vm.onPurchasesRestored(owned)
                isRestore -> Unit
                result.responseCode == BillingClient.BillingResponseCode.OK ->
                    vm.errorEvents.tryEmit(ShowError(activity.getString(R.string.upgrade_nothing_to_restore)))
                else -> vm.errorEvents.tryEmit(ShowError(activity.getString(R.string.error_failed_to_complete_upgrade)))
            }
        }
    }
}
