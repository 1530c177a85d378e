/*
 * Builds output paths under one root and hands files to other apps through FileProvider content
 * URIs. The open and share helpers rely on uriFor, so only files inside the paths the provider
 * covers can be handed out.
 */
package app.notch.util

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.capture.ActionLambda
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's output folder and its files. Recordings and photos are written under the app's own
 * external files folder (no storage permission needed); the storage tab lists that folder, and
 * "save to gallery" copies a file from it into the shared media collections.
 */
object FileHelper {
    /** Run after a saved file has been scanned (FileSaveNotifier): the storage tab's reload, while it is resumed. */
    @JvmField
    var callback: ActionLambda? = null

    /** The folder every output file goes under. */
    @JvmStatic
    fun outputRoot(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    /** A new file named by the current time, in [directory] (e.g. DCIM) of the output folder. */
    @JvmStatic
    fun createOutputFile(context: Context, directory: String, extension: String): File {
        val folder = File(outputRoot(context), directory)
        // Creates any missing parent folders. When the folder already exists, this does nothing.
        folder.mkdirs()
        // The pattern gives year, month, day, then hours, minutes, seconds and milliseconds, so
        // the names sort by creation time. Locale.US keeps the digits ASCII whatever the device
        // language.
        val name = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return File(folder, "$name.$extension")
    }

    /** The content URI other apps can read the file through (the provider declared in the manifest). */
    @JvmStatic
    fun uriFor(context: Context, file: File) =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    @JvmStatic
    fun mimeTypeOf(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.getDefault()))

    /** Opens the file in another app of the user's choice, with read access granted. */
    @JvmStatic
    fun openFile(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uriFor(context, file), mimeTypeOf(file) ?: "*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK is required when the context is a service or the application
        // rather than an activity.
        context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** ACTION_SEND_MULTIPLE with the files' content URIs and read access, through a chooser. */
    @JvmStatic
    fun shareIntent(context: Context, files: List<File>): Intent {
        val types = files.map { mimeTypeOf(it) ?: "*/*" }.distinct()
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType(types.singleOrNull() ?: "*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { uriFor(context, it) }))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(intent, null)
    }
}
