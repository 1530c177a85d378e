/*
 * Connection callback for the upgrade screen's billing client. A successful setup asks the view
 * model to query the plans through that same client.
 */
package app.upgrade

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/** Loads the plans once the upgrade screen's billing client is connected to the store. */
class BillingSetupListener(private val activity: UpgradeActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.getViewModel().loadPlans(activity.billingClient)
        } else {
            // Any code other than OK leaves the plans empty; it is only logged here, and there is
            // no retry.
            Log.w("UpgradeActivity", "billing setup failed: ${result.responseCode} ${result.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.w("UpgradeActivity", "billing service disconnected")
    }
}
