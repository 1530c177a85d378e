package app.upgrade

import app.menu.model.PurchaseItem

/** What the upgrade prompt is about: the premium item that was chosen. */
data class UpgradeSheetModel(val proItem: PurchaseItem)
