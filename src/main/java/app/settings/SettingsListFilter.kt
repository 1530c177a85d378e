package app.settings

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

class SettingsListFilter(private val fragment: SettingsFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Wait for the pending menu list when none has been loaded yet
        if (fragment.appList == null) {
            // A null result leaves appList null and the summary unchanged.
            fragment.appList = fragment.appListHolder.value.await() ?: return
        }
        val selectedTitle = fragment.appList?.filter { it.selected }?.map { it.title }
        // The summary changes preference views, so it runs on Main.
        withContext(Dispatchers.Main) {
            SummaryUpdater(selectedTitle?.let { ArrayList(it) }, fragment, null).invokeSuspend(Unit)
        }
    }
}
