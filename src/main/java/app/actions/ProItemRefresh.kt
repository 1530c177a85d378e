package app.actions

import app.menu.ui.BannerItem
import app.upgrade.UpgradeSheetModel
import com.prilanix.touchthenotch.data.ProItem

class ProItemRefresh(private val model: MenuViewModel, private val item: BannerItem?) {
    suspend fun invokeSuspend() {

        // item must be a ProItem. null or any other type fails the cast.
        model.dispatchAction(OpenUpgradeBottomSheet(UpgradeSheetModel(proItem = item as ProItem)))

    }

}
