package app.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import app.camera.FileSaveNotifier
import app.notch.util.AppPrefs
import app.notch.util.NotchUtils
import com.prilanix.touchthenotch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveRotatedImage(
    imageBytes: ByteArray,
    outputFile: File,
    controller: CaptureController,
    rotation: Int
) {
    try {
        // A null decode becomes an IOException, so the catch block reports it and deletes the
        // output file.
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            ?: throw IOException("Failed to decode image byte array.")

        // Rotate the bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        // Passing true smooths pixels during rotation. A rotation of 0 gives an identity matrix.
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        // Save rotated bitmap to the output file
        FileOutputStream(outputFile).use { out ->
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }

        val service       = controller.service
        val actionCode      = controller.actionCode
        val notifyOnSave    = AppPrefs.mPref.getBoolean("ddd1df3fgr444ff$actionCode", true)

        if (!outputFile.exists()) {
            NotchUtils.showToast(service, service.getString(R.string.file_save_error))

        } else {
            val mimeType = "image/jpeg"
            // FileSaveNotifier receives the scan callback together with the per-slot notify
            // setting read just above.
            MediaScannerConnection.scanFile(
                service.applicationContext,
                arrayOf(outputFile.absolutePath),
                arrayOf(mimeType),
                FileSaveNotifier(service, notifyOnSave, outputFile, mimeType)
            )
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // The toast is posted on the main thread because this suspend function may run on a worker
        // dispatcher. An exception with no message shows "null".
        withContext(Dispatchers.Main) {
            NotchUtils.showToast(controller.service, e.message.toString())
        }
        // Only a failed save discards the output file
        outputFile.delete()
    }
}
