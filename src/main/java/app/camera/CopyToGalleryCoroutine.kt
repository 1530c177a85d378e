package app.camera

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.prilanix.touchthenotch.R

/**
 * Copies the file into the public media folder matching its type, through the
 * MediaStore on API 29+ and by a direct file copy before that.
 */
class CopyToGalleryCoroutine(val file: File, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase(Locale.getDefault()))
        val directory = when {
            // Unknown extensions give a null type and fall back to DCIM, like any other unmatched
            // type, before API 29 (Download from 29, below).
            mimeType != null && mimeType.startsWith("video") -> Environment.DIRECTORY_DCIM
            mimeType != null && mimeType.startsWith("image") -> Environment.DIRECTORY_PICTURES
            mimeType != null && mimeType.startsWith("audio") -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DCIM
        }
        // The sub-folder name comes from a string resource
        val relativePath = directory + File.separator + context.getString(R.string.gallery_folder_name)
        // From API 29 the file is written through a MediaStore row with relative_path instead of a
        // direct public path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put("_display_name", file.name)
            values.put("mime_type", mimeType)
            values.put("relative_path", relativePath)
            val uri: Uri? = run {
                val contentResolver = context.contentResolver
                // Types other than video, image and audio, such as application/pdf, and files of no
                // known type go to Download, the folder that MediaStore takes them in.
                val collection: Uri = when (mimeType?.split("/")?.get(0)) {
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI.also { values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + File.separator + context.getString(R.string.gallery_folder_name)) }
                }
                contentResolver.insert(collection, values)
            }
            if (uri != null) {
                context.contentResolver.openOutputStream(uri)?.use { output ->
                    FileInputStream(file).use { input -> input.copyTo(output) }
                }
            }
            withContext(Dispatchers.Main) { ShowSavedToGalleryToast(context, null).invokeSuspend(Unit) }
        } else {
            val publicDirectory = Environment.getExternalStoragePublicDirectory(relativePath)
            if (!publicDirectory.exists()) {
                publicDirectory.mkdirs()
            }
            val target = File(publicDirectory, file.name)
            // Passing true overwrites an existing file of the same name.
            file.copyTo(target, true)
            // Files copied directly are not in the media index until scanned, so the gallery would
            // not list them.
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mimeType), null)
            withContext(Dispatchers.Main) { ShowCopiedToGalleryToast(context, null).invokeSuspend(Unit) }
        }
    }
}
