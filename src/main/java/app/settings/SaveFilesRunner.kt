/*
 * Exports every file of a save action through ExportFilesCoroutine on the IO dispatcher, using the
 * results sheet's context. The caller stays suspended until that work, and anything it starts in
 * the scope it is given, has finished.
 */
package app.settings

import app.actions.FileAction
import app.actions.SaveFilesAction
import app.camera.ExportFilesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFilesRunner {
    suspend operator fun invoke(fragment: ResultsSheetFragment, dataSource: FileAction) {
        // A detached fragment has no context, so nothing is written.
        val context = fragment.context ?: return
        // dataSource must be a SaveFilesAction, or this throws ClassCastException.
        val files = (dataSource as SaveFilesAction).list
        withContext(Dispatchers.IO) {
            ExportFilesCoroutine(files, context)(this)
        }
    }
}
