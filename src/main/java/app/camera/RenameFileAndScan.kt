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
 * Renames the file within its folder and rescans it. Returns the renamed file,
 * or null if the file was missing or could not be renamed.
 */
class RenameFileAndScan(val file: File, val name: String, val context: Context) : suspend (CoroutineScope) -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? {
        if (file.exists()) {
            // The name is resolved against the original file's parent folder.
            val renamed = File(file.parent, name)
            // renameTo signals failure by returning false, not by throwing.
            if (file.renameTo(renamed)) {
                // Both paths are scanned, so the index learns of the renamed file and drops the old
                // one.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(renamed.absolutePath, file.absolutePath),
                    arrayOf(
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(renamed.extension.lowercase(Locale.getDefault())),
                        null
                    ),
                    null
                )
                withContext(Dispatchers.Main) { ShowRenamedToast(context, null).invokeSuspend(Unit) }
                return renamed
            }
            withContext(Dispatchers.Main) { ShowRenameFailedToast(context, null).invokeSuspend(Unit) }
            return null
        }
        withContext(Dispatchers.Main) { ShowRenameMissingToast(context, null).invokeSuspend(Unit) }
        return null
    }
}
