/*
 * Walks the list in order and switches to the main dispatcher for one toast per file, so three
 * files show three toasts. A single flag starts true and is cleared when a file is missing or its
 * delete fails, but the later files are still processed. An empty list shows no toast and returns
 * true.
 */
package app.camera

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes every file, asks the media scanner to drop deleted ones and reports each
 * outcome on the main thread. Returns false if any file was missing or not deleted.
 */
class ScanAndDeleteFiles(val files: ArrayList<File>, val appContext: Context) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var success = true
        val context = appContext
        for (file in files) {
            if (!file.exists()) {
                withContext(Dispatchers.Main) { ShowDeleteMissingToast(context, null).invokeSuspend(Unit) }
                success = false
                continue
            }
            if (file.delete()) {
                // The deleted path is scanned so the media index drops its entry; no completion
                // callback is passed, so the return does not wait for the scan.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    arrayOf(
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(file.extension.lowercase(Locale.getDefault()))
                    ),
                    null
                )
                withContext(Dispatchers.Main) { ShowDeletedToast(context, null).invokeSuspend(Unit) }
                continue
            }
            withContext(Dispatchers.Main) { ShowDeleteFailedToast(context, null).invokeSuspend(Unit) }
            success = false
        }
        // For example, one deleted file and one missing file give false.
        return success
    }
}
