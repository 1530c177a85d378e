package app.banner

import app.menu.model.ActionItem
import app.menu.model.PurchaseItem

/**
 * A gesture row of the main list. [id] is the gesture's code (the slot its action is stored in);
 * [title] names the gesture and [subtitle] the action stored for it, with that action's icon.
 */
class BannerItem(
    @JvmField val id: Int,
    @JvmField var iconRes: Int,
    @JvmField var title: String,
    @JvmField var subtitle: String,
    @JvmField val premium: Boolean = false,
    @JvmField val promptId: Int = 0,
) : ActionItem, PurchaseItem {
    /** A premium row stays locked until the purchase is held (QuickAppActions checks it). */
    @JvmField val locked: Boolean = premium

    override fun isPremium(): Boolean = premium

    override fun getPurchaseId(): Int = promptId
}
