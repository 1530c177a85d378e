package T

import android.os.Environment
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.capture.CaptureController
import app.capture.ErrorToastCoroutine
import app.capture.saveRotatedImage
import app.notch.util.CameraLensUtils
import app.notch.util.FileHelper
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The silent photo, run once the camera provider is ready (CaptureController.takePhoto): binds
 * [preview] and [imageCapture] to the camera [selector] picks (CameraLensUtils.selectCamera), takes
 * one picture, unbinds the camera and saves the picture upright to a new file in the app's output
 * folder (saveRotatedImage, which scans it and notifies). A failure shows the capture error toast
 * (ErrorToastCoroutine). [kind] is the merged-runnable kind the caller passes (1).
 */
class CameraTask(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val controller: CaptureController,
    private val selector: CameraSelector,
    private val preview: Preview,
    private val imageCapture: ImageCapture,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val service = controller.service
        var provider: ProcessCameraProvider? = null
        try {
            val cameraProvider = future.get()
            provider = cameraProvider
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(service, CameraLensUtils.selectCamera(service, selector, 0), preview, imageCapture)
            controller.cameraProvider = cameraProvider
            val file = FileHelper.createOutputFile(service, Environment.DIRECTORY_DCIM + "/Camera", "jpg")
            imageCapture.takePicture(ContextCompat.getMainExecutor(service), object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    val buffer = image.planes[0].buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)
                    val rotation = image.imageInfo.rotationDegrees
                    image.close()
                    cameraProvider.unbindAll()
                    CoroutineScope(Dispatchers.IO).launch { saveRotatedImage(bytes, file, controller, rotation) }
                }

                override fun onError(exception: ImageCaptureException) {
                    cameraProvider.unbindAll()
                    showError(exception)
                }
            })
        } catch (e: Exception) {
            provider?.unbindAll()
            showError(e)
        }
    }

    private fun showError(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main).launch(block = ErrorToastCoroutine(controller, e, null) as suspend CoroutineScope.() -> Unit)
    }
}
