package app.notch.util

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.CameraSelector
import app.camera.CameraInfo
import app.camera.CameraInfoComparator
import app.camera.CameraLensType
import app.capture.CameraInfoFilter
import com.prilanix.touchthenotch.services.NotchAccessibilityService

object CameraLensUtils {

    /**
     * Lists all back-facing cameras available on the device.
     * Determines the lens type (Ultra-Wide, Wide, or Telephoto) by examining focal length.
     */
    @JvmStatic
    fun listBackCameras(context: Context): List<CameraInfo> {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val backCameras = mutableListOf<CameraInfo>()

        // Any failure stops the scan and returns the cameras found so far, still sorted.
        try {
            for (cameraId in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)

                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    val focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                    // Only the first listed focal length is used. A missing or empty array gives
                    // 0, which is classed as UNKNOWN.
                    val focalLength = focalLengths?.firstOrNull() ?: 0f

                    // Focal lengths are in mm: 2.2 is ultra-wide, 4.3 wide and 6.0 telephoto.
                    // Exactly 3.0 and 5.0 count as wide.
                    val lensType = when {
                        focalLength <= 0 -> CameraLensType.UNKNOWN
                        focalLength < 3.0f -> CameraLensType.ULTRA_WIDE  // < 3mm = Ultra-Wide
                        focalLength > 5.0f -> CameraLensType.TELEPHOTO   // > 5mm = Telephoto
                        else -> CameraLensType.WIDE                        // 3-5mm = Wide
                    }

                    backCameras.add(CameraInfo(cameraId, lensType, focalLength))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return backCameras.sortedWith(CameraInfoComparator())
    }

    /**
     * Gets the currently selected camera ID from preferences, or null for "auto" mode.
     * Validates that the camera ID still exists on the device.
     */
    fun getSelectedBackCameraId(service: NotchAccessibilityService): String? {
        val saved = AppPrefs.mPref.getString("dd44jj4j4", "auto")

        // A null or empty stored value is treated as auto.
        if (saved == "auto" || saved.isNullOrEmpty()) return null

        // Validate that the saved camera still exists
        val available = listBackCameras(service)
        // A saved ID that is no longer a back camera falls back to auto.
        return if (available.any { it.cameraId == saved }) saved else null
    }

    /**
     * The camera a silent photo or video uses: [selector] itself, except that for the back camera
     * the one chosen in the options (getSelectedBackCameraId) is required when there is one.
     * [filterKind] is passed to CameraInfoFilter.
     */
    @JvmStatic
    fun selectCamera(service: NotchAccessibilityService, selector: CameraSelector, filterKind: Int): CameraSelector {
        if (selector != CameraSelector.DEFAULT_BACK_CAMERA) return selector
        val cameraId = getSelectedBackCameraId(service) ?: return selector
        return CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .addCameraFilter(CameraInfoFilter(cameraId, filterKind))
            .build()
    }
}
