/*
 * Builds the rows for the embedded-app menu. It marks the stored app as expanded and puts that
 * app's activities right after it. It marks the stored activity as selected, then passes the rows
 * and both indexes to the view model on its own scope.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.embedded.EmbeddedActivitiesData
import app.menu.ui.FullWidthMenuData
import app.notch.util.AppPrefs
import kotlinx.coroutines.launch

class FindSelectedAppIndex(private val owner: MenuViewModel) {
    suspend fun invokeSuspend() {
        val selectedAppName = AppPrefs.mPref.getString("mu2n2e2er2has2an${owner.activeId}", null)
        val selectedActivityName = AppPrefs.mPref.getString("ad5f5gh5gfd${owner.activeId}", null)
        // Both indexes stay 0 when nothing matches. Then row 0 is not expanded, so no activities
        // are inserted.
        var indexOfSelectedApp = 0
        var indexOfSelectedActivity = 0
        val list = owner.embeddedItems.await()
        val all = mutableListOf<EmbeddedActivitiesData>()
        var currentIndex = 0
        for (current in list) {
            current.expanded = (current.packageName == selectedAppName).also {
                if (it) indexOfSelectedApp =
                    currentIndex
            }
            all.add(current)
            currentIndex++
        }
        val rows = all.toMutableList<Any>()
        val selectedApp = rows[indexOfSelectedApp] as? EmbeddedActivitiesData

        if (selectedApp != null && selectedApp.expanded) {
            val activities = selectedApp.list
            if (activities != null) {
                // The activities go right after the app row. For example, an app at index 2 with 3
                // activities puts them at rows 3 to 5, and every later app moves down by 3.
                rows.addAll(indexOfSelectedApp + 1, activities as List<Any>)
            }
            if (activities != null) {
                var activityIndex = 0
                for (activity in activities.map { it as FullWidthMenuData }) {
                    activity.selected = (activity.title == selectedActivityName).also {
                        // This index counts within the app's own activity list, not within rows.
                        if (it) indexOfSelectedActivity = activityIndex
                    }
                    activityIndex++
                }
            }
        }

        owner.viewModelScope.launch {
            owner.applyEmbeddedList(rows, indexOfSelectedApp, indexOfSelectedActivity)
        }
    }
}
