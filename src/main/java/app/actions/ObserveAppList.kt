/*
 * Waits for the installed apps, copies them into a mutable list and applies it on the view model's
 * scope.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ObserveAppList(private val owner: MenuViewModel) {


    suspend fun invokeSuspend() {


        val items = owner.installedApps.await().toMutableList()

        owner.viewModelScope.launch {
            owner.applyList(items)
        }
    }



}
