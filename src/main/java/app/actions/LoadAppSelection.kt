package app.actions

import androidx.lifecycle.viewModelScope
import app.menu.ui.ItemType
import app.notch.util.AppPrefs
import kotlinx.coroutines.launch

class LoadAppSelection(private val owner: MenuViewModel, private val sheetType: String, private val type: ItemType) {
    suspend fun invokeSuspend() {
        val application = owner.application
        val selectedPackage = AppPrefs.mPref.getString("asdfgfdsasdffdfm${owner.activeId}", null)
        val selectedPackages =
            AppPrefs.mPref.getString("dh3fj3hj3h${owner.activeId}", null)?.split(",")
        val items = owner.launcherApps.await()
        // With this type, any package in the comma-separated list counts as selected. Otherwise
        // only the single stored package does. The items are changed in place.
        val list = items.map { it ->
            it.selected =
                if (sheetType == "sho2ws2kd") selectedPackages?.contains(it.packageName) == true else it.packageName == selectedPackage
            it.type = type
            it
        }.sortedWith(compareBy({ !it.selected }, { it.title }))

        owner.viewModelScope.launch {
            owner.applyItems(application, list, sheetType)
        }
    }
}
