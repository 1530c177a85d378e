/*
 * Maps each value the storage tab's view model emits onto the fragment. Lists fill the adapter,
 * selection values open or hide the bottom sheet, and file actions are saved, confirmed before
 * deletion, or shared. Values of any other type are ignored, since the when has no else branch.
 */
package app.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.DeleteFilesAction
import app.actions.SaveFilesAction
import app.actions.SelectingState
import app.actions.SelectionCleared
import app.actions.ShareFilesAction
import app.capture.LazyInitializer
import app.notch.util.FileHelper
import app.notch.util.NotchUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * How the storage tab shows each state of its view model: the loaded list (or the empty text), the
 * action bar while rows are selected, and the bar's file actions. The file work runs in its own
 * coroutine, so a newer state does not cancel it.
 */
fun fragmentStateCollector(fragment: ResultsSheetFragment): suspend (Any) -> Unit = { state ->
    when (state) {
        is List<*> -> {
            fragment.adapter.setItems(state)
            // setItems still runs with an empty list, so old rows are cleared. For example, zero
            // items makes the empty text VISIBLE, and one or more hides it.
            fragment.binding.emptyText.visibility = if (state.isEmpty()) View.VISIBLE else View.GONE
        }
        is SelectingState -> fragment.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        is SelectionCleared -> fragment.bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        is SaveFilesAction -> fragment.lifecycleScope.launch { SaveFilesRunner()(fragment, state) }
        // Deleting asks first; on yes, DeleteFilesRunner deletes the files and lists the folder again.
        is DeleteFilesAction ->
            NotchUtils.showConfirmDialog(fragment.context, state.list.size) { LazyInitializer(fragment, 1, state).invoke() }
        is ShareFilesAction -> {
            val context = fragment.context
            // A detached fragment, whose context is null, or an empty list opens no share sheet.
            if (context != null && state.list.isNotEmpty()) fragment.startActivity(FileHelper.shareIntent(context, state.list))
        }
    }
}
