package app.camera

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies each file to the shared gallery, one after another on the IO dispatcher. */
class ExportFilesCoroutine(val files: ArrayList<File>, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (file in files) {
            // Each copy, including its main-thread callback, finishes before the next file starts;
            // an empty list does nothing.
            withContext(Dispatchers.IO, CopyToGalleryCoroutine(file, context))
        }
    }
}
