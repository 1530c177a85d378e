package app.capture

import android.Manifest
import android.content.Context
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.os.Build
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import app.callbacks.TaskDispatcher
import app.camera.FileSaveNotifier
import app.notch.util.AppPrefs
import androidx.core.content.ContextCompat
import app.notch.util.NotchUtils
import app.notch.util.NotificationHelper
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.NotchAccessibilityService
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import T.CameraTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CaptureController(
    @JvmField val service: NotchAccessibilityService,
    val hostService: NotchAccessibilityService
) {
    var videoRecording: Recording? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var cameraProvider: ProcessCameraProvider? = null
    var audioRecorder: MediaRecorder? = null
    var audioFile: File? = null
    var audioRecording: Boolean = false
    @JvmField var actionCode: Int = 0
    var countdownJob: Job? = null

    fun takePhoto(selector: CameraSelector) {
        val context = this.service
        val requiredPerms = mutableListOf(Manifest.permission.CAMERA)
        // Below Android 10 (Q), writing to shared storage also needs WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requiredPerms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!NotchUtils.hasPermissions(context, requiredPerms)) {
            NotchUtils.showToast(context, context.getString(R.string.missing_camera_perms))
            return
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The display rotation is read once here, so a later rotation does not change these use
        // cases.
        val rotation = windowManager.defaultDisplay.rotation

        // Both use cases follow the current display rotation
        val previewBuilder = Preview.Builder()
        val previewOptions = previewBuilder.mutableConfig
        previewOptions.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, rotation)
        previewOptions.insertOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, rotation)
        val preview = previewBuilder.build()
        val imageCaptureBuilder = ImageCapture.Builder()
        imageCaptureBuilder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, rotation)
        val imageCapture = imageCaptureBuilder.build()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        val cameraTask = CameraTask(cameraProviderFuture, this, selector, preview, imageCapture, 1)
        // CameraTask runs on this executor only after the provider future completes.
        cameraProviderFuture.addListener(cameraTask, ContextCompat.getMainExecutor(context))
    }

    /**
     * The duration comes from a per-slot preference in seconds and defaults to "300". A value that
     * does not parse becomes -1, which means no limit. Any earlier countdown is cancelled first,
     * so only one job ticks at a time.
     */
    fun startCountdown() {
        val durationPrefKey = "sd2fg2hgd2sd2fg" + actionCode
        val stringDefault = "300"
        val durationValue = AppPrefs.mPref.getString(durationPrefKey, stringDefault)
        val durationSeconds = (durationValue ?: stringDefault).toIntOrNull() ?: -1
        this.countdownJob?.cancel()
        val notificationsEnabled = AppPrefs.mPref.getBoolean("ddd1df3fgr444ff" + this.actionCode, true)
        // With this setting off and no limit, no job is started, and the recording runs until
        // stopCapture is called.
        if (notificationsEnabled) {
            this.countdownJob = CoroutineScope(Dispatchers.IO).launch {
                if (durationSeconds == -1) {
                    val context = service
                    var elapsed = 0
                    while (this.isActive) {
                        // The setting is re-read every tick, so toggling it mid-recording takes
                        // effect within about a second.
                        if (AppPrefs.mPref.getBoolean("ddd1df3fgr444ff" + this@CaptureController.actionCode, true)) {
                            val msg = context.getString(R.string.recording_started)
                            val formattedTime = NotchUtils.formatDuration(elapsed)
                            NotificationHelper.showNotification(context, msg, context.getString(R.string.recording_now, formattedTime), 48392)
                        }
                        elapsed++
                        delay(1000)
                    }
                } else {
                    val context = service
                    var remaining = durationSeconds
                    // The notification shows the value before it is decremented. For 300 it shows
                    // 300 first and 1 last, then stops after about 300 seconds.
                    while (remaining > 0 && this.isActive) {
                        if (AppPrefs.mPref.getBoolean("ddd1df3fgr444ff" + this@CaptureController.actionCode, true)) {
                            val msg = context.getString(R.string.recording_started)
                            val formattedTime = NotchUtils.formatDuration(remaining)
                            NotificationHelper.showNotification(context, msg, context.getString(R.string.remaining_time, formattedTime), 48392)
                        }
                        remaining--
                        delay(1000)
                    }
                    // This check keeps a countdown that was cancelled from calling stopCapture.
                    if (this.isActive) {
                        stopCapture()
                    }
                }
            }
        } else if (durationSeconds != -1) {
            this.countdownJob = CoroutineScope(Dispatchers.IO).launch {
                // The Long multiply avoids Int overflow. Above 2,147,483 seconds, an Int product
                // would exceed Int.MAX_VALUE.
                delay(durationSeconds * 1000L)
                if (this.isActive) {
                    stopCapture()
                }
            }
        }
    }

    fun startRecording(selector: CameraSelector) {
        val context = this.service
        val requiredPermissions = mutableListOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!NotchUtils.hasPermissions(context, requiredPermissions)) {
            NotchUtils.showToast(context, context.getString(R.string.missing_camera_perms))
            return
        }
        // This acts as a toggle: with no recording it starts one, and with an open recording it stops
        // capture instead.
        if (this.videoRecording == null) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            val listener = TaskDispatcher(cameraProviderFuture, this, selector, 13)
            cameraProviderFuture.addListener(listener, ContextCompat.getMainExecutor(context))
        } else {
            stopCapture()
        }
    }

    fun stopCapture() {
        val recording = this.videoRecording
        if (recording != null) {
            try {
                // The finally block clears the recording even if close throws, so the next
                // startRecording opens a new one.
                recording.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                this.videoRecording = null
            }
        }
        val context = this.service
        if (this.audioRecording) {
            try {
                val recorder = this.audioRecorder
                if (recorder != null) {
                    // MediaRecorder.stop throws if no valid data was recorded. The catch and the
                    // finally block still release and reset the recorder and the recording flag.
                    recorder.stop()
                    recorder.release()
                }
                this.audioRecorder = null
                this.audioRecording = false
                val savedFile = this.audioFile
                if (savedFile != null) {
                    val prefKey = "ddd1df3fgr444ff" + this.actionCode
                    val showNotification = AppPrefs.mPref.getBoolean(prefKey, true)
                    // The file is checked only after stop, because the recorder finishes writing
                    // it on stop.
                    if (!savedFile.exists()) {
                        NotchUtils.showToast(context, context.getString(R.string.file_save_error))
                    } else {
                        MediaScannerConnection.scanFile(
                            context.applicationContext,
                            arrayOf(savedFile.absolutePath),
                            arrayOf("audio/m4a"),
                            FileSaveNotifier(context, showNotification, savedFile, "audio/m4a")
                        )
                    }
                    this.audioFile = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                this.audioRecorder?.release()
                this.audioRecorder = null
                this.audioRecording = false
            }
        }
        val job = this.countdownJob
        if (job != null && job.isActive) {
            job.cancel()
        }
        this.countdownJob = null
        // 48392 is the same id the countdown posts under, so this removes its last notification.
        NotificationManagerCompat.from(context).cancel(48392)
        try {
            val provider = this.cameraProvider
            // Camera unbinding runs last and its errors are swallowed, so the earlier cleanup is
            // already done if it fails.
            if (provider != null) {
                provider.unbindAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
