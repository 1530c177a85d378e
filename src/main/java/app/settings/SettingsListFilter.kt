package app.settings

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsListFilter {
    suspend operator fun invoke(fragment: SettingsFragment) {
        // Wait for the pending menu list when none has been loaded yet
        if (fragment.menuTypeList == null) {
            // A null result leaves menuTypeList null and the summary unchanged.
            fragment.menuTypeList = fragment.menuTypeHolder.value.await() ?: return
        }
        val selectedTitle = fragment.menuTypeList?.filter { it.selected }?.map { it.title }
        // The summary changes preference views, so it runs on Main.
        withContext(Dispatchers.Main) {
            SummaryUpdater().invoke(selectedTitle, fragment)
        }
    }
}
