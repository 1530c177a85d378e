/*
 * Renames a list item's file on the IO dispatcher and, if the rename returns a file, replaces the
 * adapter row at the given position with that file.
 */
package app.settings

import android.content.Context
import app.camera.RenameFileAndScan
import app.media2.MediaFileTypeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemFileUpdater {
    suspend operator fun invoke(item: MediaFileTypeData, prefix: String, context: Context, fragment: ResultsSheetFragment, position: Int) {
        // The new name keeps the original file's extension
        val extension = item.file.extension
        // With prefix "photo" and file "a.jpg" the new name is "photo.jpg"; a file without an
        // extension gets just "photo".
        val newName = if (extension.isNotEmpty()) {
            "$prefix.$extension"
        } else {
            prefix
        }

        val newFile = withContext(Dispatchers.IO) {
            RenameFileAndScan(item.file, newName, context)(this)
        }

        newFile?.let {
            val adapter = fragment.adapter

            // A copy is edited and reassigned so the adapter gets a new list, and then only the
            // one changed row is refreshed.
            val mutableList = adapter.items.toMutableList()

            mutableList.removeAt(position)
            mutableList.add(position, MediaFileTypeData(newFile))
            adapter.items = mutableList
            adapter.notifyItemRangeChanged(position, 1, null)
        }
    }
}
