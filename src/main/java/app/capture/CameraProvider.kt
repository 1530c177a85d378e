package app.capture

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** TorchController's lazies: kind 0 the CameraManager, otherwise the id of the first camera with a flash (null if none). */
class CameraProvider(private val controller: TorchController, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val manager = controller.service.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        if (kind == 0) return manager
        return manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
    }
}
