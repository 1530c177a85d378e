/*
 * Routes two results back into the upgrade screen. Any return from a screen started through the
 * result launcher leaves onboarding, and the store's purchase acknowledgement updates the view
 * model on the main thread.
 */
package app.upgrade

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/**
 * The upgrade screen's callbacks: a screen started through its result launcher returned (the
 * screen is left as after a purchase), and the store acknowledged a purchase (it is granted).
 */
class UpgradeBillingCallbacks(private val activity: UpgradeActivity) :
    ActivityResultCallback<ActivityResult>, AcknowledgePurchaseResponseListener {

    override fun onActivityResult(result: ActivityResult) {
        // The result is not read, so even a cancelled return ends onboarding.
        activity.finishOnboarding()
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        activity.runOnUiThread {
            val vm = activity.getViewModel()
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                vm.setPurchased(true)
            } else {
                // On failure the pending state is cleared so that the buy button works again, and
                // the error goes to the toast collector.
                vm.uiEvent.value = UiEvent.CLEAR
                vm.errorEvents.tryEmit(ShowError(activity.getString(R.string.error_failed_to_complete_upgrade)))
            }
        }
    }
}
