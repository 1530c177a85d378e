package app.actions

import app.banner.BannerItem
import app.upgrade.UpgradeSheetModel
import app.menu.model.PurchaseItem
import kotlinx.coroutines.CoroutineScope

class ProItemRefresh(private val model: MenuViewModel, private val item: BannerItem?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // item must be a PurchaseItem. null or any other type fails the cast.
        model.dispatchAction(OpenUpgradeBottomSheet(UpgradeSheetModel(proItem = item as PurchaseItem)))

    }

}
