package app.upgrade

import android.widget.TextView
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/**
 * Shows one UpgradeState: the plans' prices and trials (the cards shimmer until the store has
 * answered), the buy button enabled once the chosen plan is known and nothing is pending, and the
 * screen left once the purchase is granted.
 */
class UpgradeStateObserver(private val activity: UpgradeActivity) : suspend (UpgradeState) -> Unit {
    override suspend fun invoke(state: UpgradeState) {
        val binding = activity.binding ?: return
        if (state.purchased) {
            activity.finishOnboarding()
            return
        }
        if (state.plans.isEmpty()) {
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.hideShimmer()
        }
        show(state.plans["product_yearly"], binding.textView8, binding.textView9)
        show(state.plans["product_monthly"], binding.textView5, binding.textView6)
        show(state.plans["product_one_time"], binding.textView2, binding.textView3)
        activity.updatePriceText()
        binding.tertiaryButton.isEnabled = state.plans.containsKey(state.selectedPlan) && state.uiEvent == UiEvent.CLEAR
    }

    private fun show(plan: PlanInfo?, price: TextView, note: TextView) {
        if (plan == null) return
        price.text = plan.formattedPrice
        val trial = UpgradeActivity.toPeriodLabel(plan.trialPeriod)
        note.text = if (trial.isEmpty()) "" else activity.getString(R.string.upgrade_trial_label, trial)
    }
}
