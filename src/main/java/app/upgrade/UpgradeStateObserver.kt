/*
 * Draws each UpgradeState emitted by the view model onto the upgrade screen. Once purchased is
 * set, it only opens the post-purchase screen. Otherwise it updates, in order, the shimmer, the
 * three price cards, the price text and the buy button.
 */
package app.upgrade

import android.content.Intent
import android.widget.TextView
import app.postpurchase.anim.PostPurchaseConfig
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/**
 * Shows one UpgradeState: the plans' prices and trials (the cards shimmer until the store has
 * answered), the buy button enabled once the chosen plan is known and nothing is pending, and once
 * the purchase is granted the post-purchase screen, through the result launcher: when it returns,
 * UpgradeBillingCallbacks leaves this screen (finishOnboarding).
 */
class UpgradeStateObserver(private val activity: UpgradeActivity) : suspend (UpgradeState) -> Unit {
    override suspend fun invoke(state: UpgradeState) {
        // A null binding skips this state entirely; a later state draws the screen.
        val binding = activity.binding ?: return
        if (state.purchased) {
            // Played once: the state comes again when this screen is started again.
            val vm = activity.getViewModel()
            if (!vm.postPurchaseShown) {
                vm.postPurchaseShown = true
                activity.resultLauncher.launch(postPurchaseIntent())
            }
            // Returning here leaves the prices and the buy button as they were once the purchase
            // is granted.
            return
        }
        // The first state has no plans, because loaded plans start empty, so the cards shimmer
        // until any answer from the store adds a plan.
        if (state.plans.isEmpty()) {
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.hideShimmer()
        }
        // A plan that has not loaded yet leaves its card's texts unchanged.
        show(state.plans["product_yearly"], binding.yearlyPrice, binding.yearlyNote)
        show(state.plans["product_monthly"], binding.monthlyPrice, binding.monthlyNote)
        show(state.plans["product_one_time"], binding.oneTimePrice, binding.oneTimeNote)
        activity.updatePriceText()
        // Both conditions are needed. If "product_monthly" is chosen before the subscriptions
        // arrive, or while a launch is LAUNCHING, the button stays disabled.
        binding.tertiaryButton.isEnabled = state.plans.containsKey(state.selectedPlan) && state.uiEvent == UiEvent.CLEAR
    }

    private fun show(plan: PlanInfo?, price: TextView, note: TextView) {
        if (plan == null) return
        price.text = plan.formattedPrice
        val trial = UpgradeActivity.toPeriodLabel(plan.trialPeriod)
        // An empty period label clears the note, instead of showing the trial string with no
        // period in it.
        note.text = if (trial.isEmpty()) "" else activity.getString(R.string.upgrade_trial_label, trial)
    }

    private fun postPurchaseIntent(): Intent {
        val config = PostPurchaseConfig(
            activity.getString(R.string.post_purchase_title),
            activity.getString(R.string.post_purchase_title_highlight),
            activity.getString(R.string.post_purchase_description),
            arrayListOf(activity.getString(R.string.post_purchase_feature_actions), activity.getString(R.string.post_purchase_feature_ads)),
            activity.getString(R.string.post_purchase_stamp),
            activity.getString(R.string.post_purchase_unlocking),
            activity.getString(R.string.post_purchase_continue)
        )
        return Intent(activity, PostPurchaseActivity::class.java).putExtra("postpurchase_config", config)
    }
}
