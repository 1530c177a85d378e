/*
 * Toggles screen recording from a single entry point. On create it looks for a running foreground
 * ScreenRecordingService. If it finds one, it stops that service and finishes. Otherwise it asks
 * the system for screen-capture consent through MediaProjectionManager. The consent result comes
 * back to screenCaptureLauncher, which hands the result code and data to the service, starts it in
 * the foreground and sends this task to the back; a refusal just finishes the activity.
 */
package com.prilanix.touchthenotch.ui.activities

import android.app.ActivityManager
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.prilanix.touchthenotch.services.ScreenRecordingService

class ScreenRecordingActivity : AppCompatActivity() {
    
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. The service only gets the extras when the code is RESULT_OK and
     * data is non-null.
     */
    private val screenCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            // Pass the intent to the service
            val serviceIntent = Intent(this, ScreenRecordingService::class.java).apply {
                putExtra(ScreenRecordingService.EXTRA_RESULT_CODE, result.resultCode)
                putExtra(ScreenRecordingService.EXTRA_DATA, result.data)
            }
            
            startForegroundService(serviceIntent)
            
            // Moves the whole task behind other apps instead of finishing, so the activity stays
            // alive while recording runs.
            moveTaskToBack(true)
            
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var isServiceRunning = false
        // Int.MAX_VALUE means the list length is not capped. A match on class name alone is not
        // enough; the service must also be in the foreground to count as running.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (ScreenRecordingService::class.java.name == service.service.className) {
                if (service.foreground) {
                    isServiceRunning = true
                    break
                }
            }
        }

        if (isServiceRunning) {
            // Stop the service
            val stopIntent = Intent(this, ScreenRecordingService::class.java)
            stopService(stopIntent)
            finish()
            return
        } else {
             val mediaProjectionManager =
                 getSystemService(MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
             mediaProjectionManager?.createScreenCaptureIntent()?.let {
                 screenCaptureLauncher.launch(it)
             }
        }
    }
}
