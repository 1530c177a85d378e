/*
 * One listener class serves every button of the upgrade screen; the kind passed at construction
 * decides what each click does.
 */
package app.upgrade

import android.view.View
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/**
 * Clicks on the upgrade screen: 0 back, 1 "not now" (leave onboarding), 2/3/4 choose the yearly,
 * monthly or one-time plan, 5 buy the chosen plan, any other kind restore purchases.
 */
class UpgradeClickListener(private val activity: UpgradeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.finishOnboarding()
            2 -> activity.selectPlan("product_yearly")
            3 -> activity.selectPlan("product_monthly")
            4 -> activity.selectPlan("product_one_time")
            // Buys whichever plan is selected at the moment of the click. If that plan's details
            // have not loaded yet, launchPurchase emits an error instead.
            5 -> activity.getViewModel().launchPurchase(activity, activity.billingClient)
            else -> activity.queryPurchases(false)
        }
    }
}
