/*
 * Copies the file at the URI's path into the gallery through the activity, on the IO dispatcher. A
 * URI without a path does nothing.
 */
package app.actions

import android.net.Uri
import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CopyUriToFile(private val activity: MediaPlayerActivity, private val uri: Uri) {
    suspend fun invokeSuspend() {
        val path = uri.path
        if (path != null) {
            val file = File(path)
            withContext(Dispatchers.IO) {
                activity.copyToGallery(file)
            }
        }
    }

}
