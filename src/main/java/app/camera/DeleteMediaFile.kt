package app.camera

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun deleteMediaFile(context: Context, file: File, callback: () -> Unit) {
    val isDeleted = withContext(Dispatchers.IO) {
        fileRemovalTask(file, context)
    }
    // The callback runs on the main thread, and only if the file was actually deleted.
    if (isDeleted) {
        withContext(Dispatchers.Main) {
            callback()
        }
    }
}
