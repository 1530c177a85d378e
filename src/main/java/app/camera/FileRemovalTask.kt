package app.camera

import android.content.Context
import android.media.MediaScannerConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun fileRemovalTask(file: File, context: Context): Boolean {
    // Returns true only when the file existed and was deleted. Each outcome shows its own toast on
    // the main thread.
    return if (file.exists()) {
        if (file.delete()) {
            // Rescans the path so the media store drops the deleted file.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            withContext(Dispatchers.Main) {
                ShowRemovedToast(context, null).invokeSuspend(Unit)
            }
            true
        } else {
            withContext(Dispatchers.Main) {
                ShowRemoveFailedToast(context, null).invokeSuspend(Unit)
            }
            false
        }
    } else {
        withContext(Dispatchers.Main) {
            ShowRemoveMissingToast(context, null).invokeSuspend(Unit)
        }
        false
    }
}
