package app.actions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.media2.MediaFileTypeData
import app.notch.util.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * The storage tab's state: the media in the app's output folder, newest first, the selection count,
 * and the sheet states and file actions the tab reacts to (collected by fragmentStateObserver): the
 * loaded list, SelectingState, SelectionCleared and the FileActions.
 */
class ResultsViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    var selectedCount = 0

    /** The last loaded list; itemsRef points at it. */
    private var items: List<MediaFileTypeData> = emptyList()

    internal val mutableState = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val state: Flow<Any> get() = mutableState

    fun setState(state: SelectingState) {
        viewModelScope.launch { mutableState.emit(state) }
    }

    fun resetState() {
        viewModelScope.launch { mutableState.emit(SelectionCleared) }
    }

    fun dispatch(action: FileAction) {
        viewModelScope.launch { DispatchFileActionTask(this@ResultsViewModel, action).run() }
    }

    /** Lists the output folder again (on IO) and publishes the list; the selection starts empty. */
    fun refresh() {
        viewModelScope.launch {
            val files = withContext(Dispatchers.IO) {
                FileHelper.outputRoot(getApplication()).walkTopDown().filter { it.isFile }
                    .sortedByDescending { it.lastModified() }.map { MediaFileTypeData(it) }.toList()
            }
            selectedCount = 0
            items = files
            itemsRef = WeakReference(files)
            mutableState.emit(files)
            mutableState.emit(SelectionCleared)
        }
    }

    /** The last row was removed. */
    fun clear() {
        items = emptyList()
        itemsRef = WeakReference(items)
        selectedCount = 0
        viewModelScope.launch { mutableState.emit(items) }
    }

    fun clearSelection() {
        items.forEach { it.selected = false }
        selectedCount = 0
    }

    companion object {
        /** The listed media, also the player's playlist. Weak: the list lives as long as a tab shows it. */
        @JvmField
        var itemsRef: Reference<List<MediaFileTypeData>>? = null
    }
}
