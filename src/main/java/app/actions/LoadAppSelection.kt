package app.actions

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.menu.ui.ItemType as MenuItemModel
import app.notch.util.AppPrefs
import kotlinx.coroutines.launch

class LoadAppSelection(private val owner: MenuViewModel, private val prefKeyPrefix: String, private val model: MenuItemModel) {
    suspend fun invokeSuspend() {
        val application = owner.application
        Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        val selectedPackage = AppPrefs.mPref.getString("asdfgfdsasdffdfm${owner.activeId}", null)
        val selectedPackages =
            AppPrefs.mPref.getString("dh3fj3hj3h${owner.activeId}", null)?.split(",")
        val items = owner.launcherApps.await()
        // With this prefix, any package in the comma-separated list counts as selected. Otherwise
        // only the single stored package does. The items are changed in place.
        val list = items.map { it ->
            it.selected =
                if (prefKeyPrefix == "sho2ws2kd") selectedPackages?.contains(it.packageName) == true else it.packageName == selectedPackage
            it.type = model
            it
        }.sortedWith(compareBy({ !it.selected }, { it.title }))

        owner.viewModelScope.launch {
            owner.applyItems(application, list, prefKeyPrefix)
        }
    }
}
