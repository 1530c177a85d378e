package app.upgrade

import com.android.billingclient.api.ProductDetails

/**
 * One plan as the store offers it: its price, its free-trial period (ISO-8601, such as "P1W", or
 * null) and the product details and offer token a purchase needs.
 */
class PlanInfo(
    @JvmField val productId: String,
    @JvmField val formattedPrice: String,
    @JvmField val trialPeriod: String?,
    @JvmField val details: ProductDetails,
    @JvmField val offerToken: String?
)
