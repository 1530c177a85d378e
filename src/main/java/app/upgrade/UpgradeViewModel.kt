/*
 * Keeps the upgrade screen's plan data across configuration changes and turns the store's answers
 * into one state flow. loadPlans fills plans from two asynchronous queries, and toPlan picks each
 * product's price and trial. state combines the loaded plans, the chosen plan, the launch status
 * and the purchased flag. launchPurchase reads the same plans map, so it only works once the
 * chosen plan has loaded.
 */
package app.upgrade

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.prilanix.touchthenotch.R
import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The upgrade screen's plans (product_yearly and product_monthly subscriptions, product_one_time
 * one-time purchase), the chosen plan and the purchase state.
 */
class UpgradeViewModel : ViewModel() {
    @JvmField val plans: MutableMap<String, PlanInfo> = ConcurrentHashMap()
    @JvmField val selectedPlan = MutableStateFlow("product_yearly")
    @JvmField val selectedPlanState: StateFlow<String> = selectedPlan.asStateFlow()
    @JvmField val uiEvent = MutableStateFlow(UiEvent.CLEAR)
    /**
     * The one spare buffer slot lets tryEmit succeed without suspending. Because nothing is
     * replayed, an error emitted while nothing collects is lost.
     */
    @JvmField val errorEvents = MutableSharedFlow<ShowError>(extraBufferCapacity = 1)
    /** Set when the granted purchase has opened the post-purchase screen, so it opens once. */
    @JvmField var postPurchaseShown = false

    /**
     * Holds copies of plans; the flow emits only when a new copy differs in content from the last
     * one.
     */
    private val loadedPlans = MutableStateFlow<Map<String, PlanInfo>>(emptyMap())
    private val purchased = MutableStateFlow(false)
    private val restored = MutableSharedFlow<List<Purchase>>(extraBufferCapacity = 1)

    /** Purchases a restore query found; the activity checks them like a new purchase. */
    val purchases: Flow<List<Purchase>> = restored

    /**
     * combine emits once every source has a value. These StateFlows all start with one, so the
     * first state arrives at once with an empty plans map. restored is not part of the state.
     */
    val state: Flow<UpgradeState> = combine(loadedPlans, selectedPlan, uiEvent, purchased) { plans, plan, event, done ->
        UpgradeState(plans, plan, event, done)
    }

    fun setPurchased(value: Boolean) {
        purchased.value = value
    }

    fun onPurchasesRestored(list: List<Purchase>) {
        restored.tryEmit(list)
    }

    /** Asks the store for the three plans; each answer adds the plans it holds. */
    fun loadPlans(client: BillingClient) {
        // The two queries run side by side and may answer in either order, and each answer merges
        // into plans. For example, the subscription answer alone gives a state with two plans, and
        // the one-time answer then adds the third.
        queryPlans(client, BillingClient.ProductType.SUBS, "product_yearly", "product_monthly")
        queryPlans(client, BillingClient.ProductType.INAPP, "product_one_time")
    }

    private fun queryPlans(client: BillingClient, type: String, vararg ids: String) {
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // A non-OK answer adds nothing. Products that toPlan cannot price are left out,
                // which keeps the buy button disabled while such a plan is chosen.
                details.productDetailsList.mapNotNull(::toPlan).forEach { plans[it.productId] = it }
                loadedPlans.value = plans.toMap()
            }
        }
    }

    private fun toPlan(details: ProductDetails): PlanInfo? {
        // A one-time product has a single price, no trial and no offer token.
        details.oneTimePurchaseOfferDetails?.let { return PlanInfo(details.productId, it.formattedPrice, null, details, null) }
        val offers = details.subscriptionOfferDetails ?: return null
        // An offer with a free phase is preferred; the last phase is the recurring price.
        val offer = offers.firstOrNull { o -> o.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L } }
            ?: offers.firstOrNull() ?: return null
        val phases = offer.pricingPhases.pricingPhaseList
        // An offer with no pricing phases gives no price, so its product is dropped.
        if (phases.isEmpty()) return null
        val trial = phases.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod
        // For example, a 0-micros phase billed over P1W followed by a paid monthly phase gives the
        // trial "P1W" and the monthly price as formattedPrice.
        return PlanInfo(details.productId, phases.last().formattedPrice, trial, details, offer.offerToken)
    }

    /** Opens the store's purchase sheet for the chosen plan; the result comes to onPurchasesUpdated. */
    fun launchPurchase(activity: Activity, client: BillingClient) {
        val plan = plans[selectedPlan.value]
        if (plan == null) {
            errorEvents.tryEmit(ShowError(activity.getString(R.string.error_failed_to_complete_upgrade)))
            return
        }
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(plan.details)
        // A subscription needs the chosen offer's token. One-time plans carry none, so no token is
        // set for them.
        plan.offerToken?.let { product.setOfferToken(it) }
        // Set before the launch so that the observer disables the buy button straight away.
        uiEvent.value = UiEvent.LAUNCHING
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        // A launch the store refuses clears the pending state again; an accepted launch leaves
        // LAUNCHING in place here.
        if (client.launchBillingFlow(activity, flow).responseCode != BillingClient.BillingResponseCode.OK) {
            uiEvent.value = UiEvent.CLEAR
        }
    }
}
