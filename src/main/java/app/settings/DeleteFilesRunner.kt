/*
 * Deletes the files of a confirmed delete action off the main thread, then has the storage tab's
 * view model list the folder again.
 */
package app.settings

import android.content.Context
import app.actions.DeleteFilesAction
import app.actions.FileAction
import app.camera.ScanAndDeleteFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFilesRunner {
    suspend operator fun invoke(context: Context, dataSource: FileAction, fragment: ResultsSheetFragment) {
        // dataSource must be a DeleteFilesAction, or this throws ClassCastException.
        val files = (dataSource as DeleteFilesAction).list
        // withContext suspends the caller until the IO block returns. ScanAndDeleteFiles is
        // invoked with that block's coroutine scope.
        withContext(Dispatchers.IO) {
            ScanAndDeleteFiles(files, context)(this)
        }
        // The refresh runs only after the deletion has finished.
        fragment.getViewModel().refresh()
    }
}
