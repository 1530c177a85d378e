/*
 * Suspends the caller while CopyToGalleryCoroutine copies one media item's file to the gallery on
 * the IO dispatcher. It returns once that block, and anything it starts in the scope it is given,
 * has finished.
 */
package app.settings

import android.content.Context
import app.camera.CopyToGalleryCoroutine
import app.media2.MediaFileTypeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFileRunner {
    /**
     * The copy runs on IO so the calling thread is not blocked.
     */
    suspend operator fun invoke(context: Context, item: MediaFileTypeData) {
        val itemFile = item.file
        withContext(Dispatchers.IO) {
            CopyToGalleryCoroutine(itemFile, context)(this)
        }
    }
}
