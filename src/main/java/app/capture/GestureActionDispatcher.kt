package app.capture

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Intent
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import androidx.camera.core.CameraSelector
import app.menu.ui.ItemType
import app.notch.util.AppPrefs
import app.notch.util.FileHelper
import app.notch.util.NotchUtils
import app.notch.util.NotificationHelper
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.NotchAccessibilityService
import com.prilanix.touchthenotch.ui.activities.CalculatorActivity
import com.prilanix.touchthenotch.ui.activities.ScreenRecordingActivity
import unnamed.AccessibilityHelper

/**
 * Runs the notch actions for the service. The helpers are made on first use (ComponentFactory).
 * The per-gesture choices (app, activity, shortcut, website, number, brightness range, quick apps)
 * are read from the keys the main screen stores them under, with the gesture's code appended.
 *
 * The silent photo, video and audio share one CaptureController (LazyInitializer kind 0). Its
 * actionCode is the action's code, the suffix under which the action's options are stored
 * (MenuTypeSettingFragment, PreferenceChangeListener): "ddd1df3fgr444ff" notify on save,
 * "sd2fg2hgd2sd2fg" the recording's length.
 */
class GestureActionDispatcher(@JvmField val service: NotchAccessibilityService) {
    private val activityLauncher = lazy(ComponentFactory(this, 0))
    private val mediaKeys = lazy(ComponentFactory(this, 1))
    private val globalActions = lazy(ComponentFactory(this, 2))
    private val ringerMode = lazy(ComponentFactory(this, 3))
    private val scrollActionHolder = lazy(ComponentFactory(this, 5))
    private val torch = lazy(ComponentFactory(this, 8))
    private val captureController = lazy(LazyInitializer(this, 0, service))

    /** Which quick-app list the touch bar shows (ResetStateCoroutine clears it). */
    @JvmField
    val usageHelper = lazy(ComponentFactory(this, 11))
    private val settingsLauncher = lazy(ComponentFactory(this, 12))
    private val settings: SettingsLauncher
        get() = settingsLauncher.value as SettingsLauncher

    fun appLauncher(): ActivityLauncher = activityLauncher.value as ActivityLauncher

    fun performAction(type: ItemType?, gesture: Int?) {
        fun stored(key: String): String? = AppPrefs.mPref.getString(key + gesture, null)
        when (type) {
            ItemType.TYPE_ACTION_HOME_BUTTON -> global(AccessibilityService.GLOBAL_ACTION_HOME)
            ItemType.TYPE_ACTION_BACK_BUTTON -> global(AccessibilityService.GLOBAL_ACTION_BACK)
            ItemType.TYPE_OPEN_RECENT_APPS_MENU -> global(AccessibilityService.GLOBAL_ACTION_RECENTS)
            ItemType.TYPE_OPEN_NOTIFICATION_PANEL -> global(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
            ItemType.TYPE_OPEN_QUICK_SETTINGS_PANEL -> global(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS)
            ItemType.TYPE_POWER_BUTTON_MENU -> global(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
            ItemType.TYPE_SCREEN_OFF -> global(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
            ItemType.TYPE_SCREENSHOT -> global(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
            // A swipe down moves the content towards its top, a swipe up towards its bottom.
            ItemType.TYPE_SCROLL_TO_TOP_MENU -> scroll(0)
            ItemType.TYPE_SCROLL_TO_BOTTOM_MENU -> scroll(1)
            ItemType.TYPE_OPEN_APP -> stored("asdfgfdsasdffdfm")?.let { openApp(it) }
            ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES -> {
                val pkg = stored("mu2n2e2er2has2an")
                val activity = stored("ad5f5gh5gfd")
                if (pkg != null && activity != null) appLauncher().launchComponent(pkg, activity)
            }
            ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT -> stored("ss5f5gh5gfd")?.let { appLauncher().openIntentUri(it) }
            ItemType.TYPE_OPEN_CAMERA -> appLauncher().openCamera()
            ItemType.TYPE_QUICK_APP_RECENTLY_USED, ItemType.TYPE_QUICK_APP_MOST_USED, ItemType.TYPE_QUICK_APP_CUSTOM_SELECTED -> {
                val tracker = usageHelper.value as UsageTracker
                val packages = when (type) {
                    ItemType.TYPE_QUICK_APP_CUSTOM_SELECTED -> stored("dh3fj3hj3h")?.split(",")?.filter { it.isNotEmpty() }
                    else -> tracker.usedApps(type == ItemType.TYPE_QUICK_APP_MOST_USED)
                } ?: return
                @Suppress("UNCHECKED_CAST")
                NotchUtils.ifNotchServiceRunning(service, ServiceToggleLambda(tracker, type.code, packages, 0) as (NotchAccessibilityService) -> Unit)
            }
            ItemType.TYPE_PLAY_PAUSE_MUSIC -> (mediaKeys.value as MediaKeys).playPause()
            ItemType.TYPE_NEXT_MUSIC -> (mediaKeys.value as MediaKeys).dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT)
            ItemType.TYPE_PREV_MUSIC -> (mediaKeys.value as MediaKeys).dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            ItemType.TYPE_SHOW_VOLUME_CONTROLS -> {
                val audio = service.getSystemService(AudioManager::class.java)
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
            }
            ItemType.TYPE_VOLUME_OPTION -> start(Intent(Settings.Panel.ACTION_VOLUME))
            ItemType.TYPE_TOGGLE_TORCH -> (torch.value as TorchController).observeTorch { }
            ItemType.TYPE_SILENT_CAPTURE_CAMERA_FRONT -> capture(type, gesture).takePhoto(CameraSelector.DEFAULT_FRONT_CAMERA)
            ItemType.TYPE_SILENT_CAPTURE_CAMERA_BACK -> capture(type, gesture).takePhoto(CameraSelector.DEFAULT_BACK_CAMERA)
            ItemType.TYPE_SILENT_RECORDING_CAMERA_FRONT -> capture(type, gesture).startRecording(CameraSelector.DEFAULT_FRONT_CAMERA)
            ItemType.TYPE_SILENT_RECORDING_CAMERA_BACK -> capture(type, gesture).startRecording(CameraSelector.DEFAULT_BACK_CAMERA)
            ItemType.TYPE_SILENT_RECORDING_AUDIO -> recordAudio(capture(type, gesture))
            ItemType.TYPE_QR_CODES_READER -> appLauncher().startCodeScanner()
            ItemType.TYPE_TOGGLE_RING_MODE -> (ringerMode.value as RingerModeToggler).toggleRingerMode()
            ItemType.TYPE_SWITCH_BRIGHTNESS -> {
                // The range is in percent (BrightnessRangeFragment); without one, a quarter and full.
                val low = percentToBrightness(stored("asdfggsdfgfdssa")?.toIntOrNull() ?: 25)
                val high = percentToBrightness(stored("asdfgeeeeefssa")?.toIntOrNull() ?: 100)
                changeSystemSetting(Settings.System.SCREEN_BRIGHTNESS, 255) { if (it == high) low else high }
            }
            ItemType.TYPE_DECREASE_BRIGHTNESS ->
                changeSystemSetting(Settings.System.SCREEN_BRIGHTNESS, 255) { (it - BRIGHTNESS_STEP).coerceAtLeast(0) }
            ItemType.TYPE_INCREASE_BRIGHTNESS ->
                changeSystemSetting(Settings.System.SCREEN_BRIGHTNESS, 0) { (it + BRIGHTNESS_STEP).coerceAtMost(255) }
            ItemType.TYPE_TOGGLE_AUTOMATIC_ORIENTATION ->
                changeSystemSetting(Settings.System.ACCELEROMETER_ROTATION, 0) { if (it == 0) 1 else 0 }
            ItemType.TYPE_TIMEOUT -> {
                changeSystemSetting(Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[0]) { current -> TIMEOUTS.firstOrNull { it > current } ?: TIMEOUTS[0] }
                val timeout = Settings.System.getInt(service.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[0])
                NotchUtils.showToast(service, service.getString(R.string.screen_timeout_set, timeout / 1000))
            }
            ItemType.TYPE_DO_NOT_DISTURB_MODE -> {
                val notifications = service.getSystemService(NotificationManager::class.java)
                if (notifications.isNotificationPolicyAccessGranted) {
                    val all = notifications.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL
                    notifications.setInterruptionFilter(if (all) NotificationManager.INTERRUPTION_FILTER_PRIORITY else NotificationManager.INTERRUPTION_FILTER_ALL)
                } else {
                    start(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                }
            }
            ItemType.TYPE_WIFI -> settings.openWifiSettings()
            ItemType.TYPE_BLUETOOTH -> settings.openBluetoothSettings()
            ItemType.TYPE_LOCATION -> settings.openLocationSettings()
            ItemType.TYPE_AIRPLANE -> settings.openAirplaneModeSettings()
            ItemType.TYPE_OPEN_CALCULATOR -> start(Intent(service, CalculatorActivity::class.java))
            ItemType.TYPE_SCREEN_RECORDING -> {
                // The recording notification's Stop ("stop_action" without extras) runs this action
                // again, and the activity then stops the running recording.
                NotificationHelper.menuType = ItemType.TYPE_SCREEN_RECORDING.code
                NotificationHelper.actionType = gesture ?: 3
                start(Intent(service, ScreenRecordingActivity::class.java))
            }
            ItemType.TYPE_BROWSE_FAVORITE_WEBSITE -> stored("asdfgfdfghdfsfssa")?.let { NotchUtils.openCustomTab(service, it) }
            ItemType.TYPE_QUICK_DIAL -> stored("asdfggggggfsfssa")?.let { start(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", it, null))) }
            ItemType.TYPE_QUICK_GOOGLE_SEARCH ->
                start(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, stored("asdfgfdfghdfsfssa") ?: ""))
            // The automated task (no runner in the code), none.
            else -> {}
        }
    }

    /**
     * The capture controller, set up for [type]: its options are read under the action's code,
     * and the recording notification's stop action runs this action again (NotificationHelper).
     */
    private fun capture(type: ItemType, gesture: Int?): CaptureController {
        val controller = captureController.value as CaptureController
        controller.actionCode = type.code
        NotificationHelper.menuType = type.code
        NotificationHelper.actionType = gesture ?: 3
        return controller
    }

    /**
     * The silent audio recording, a toggle: it records the microphone (AAC in MPEG-4) to a new file
     * in the app's output folder, with the countdown of a camera recording; run again, or stopped
     * from its notification, CaptureController.stopCapture saves and scans the file.
     */
    private fun recordAudio(controller: CaptureController) {
        if (controller.audioRecording) {
            controller.stopCapture()
            return
        }
        if (!NotchUtils.hasPermissions(service, listOf(Manifest.permission.RECORD_AUDIO))) {
            NotchUtils.showToast(service, service.getString(R.string.missing_camera_perms))
            return
        }
        val file = FileHelper.createOutputFile(service, Environment.DIRECTORY_MUSIC, "m4a")
        @Suppress("DEPRECATION")
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(service) else MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            recorder.release()
            NotchUtils.showToast(service, service.getString(R.string.camera_error) + ": " + e.message)
            return
        }
        controller.audioRecorder = recorder
        controller.audioFile = file
        controller.audioRecording = true
        controller.startCountdown()
    }

    private fun global(action: Int) {
        (globalActions.value as AccessibilityHelper).performGlobalAction(action)
    }

    private fun scroll(variant: Int) {
        @Suppress("UNCHECKED_CAST")
        NotchUtils.ifNotchServiceRunning(service, GestureDispatcher(scrollActionHolder.value as ScrollActionHolder, variant) as (NotchAccessibilityService) -> Unit)
    }

    private fun openApp(packageName: String) {
        val intent = service.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            NotchUtils.showToast(service, service.getString(R.string.app_not_found))
            return
        }
        start(intent)
    }

    /** Starts [intent] from the service (a new task); a missing handler ends in a toast. */
    private fun start(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            service.startActivity(intent)
        } catch (e: Exception) {
            NotchUtils.showToast(service, service.getString(R.string.action_not_opened))
        }
    }

    /**
     * Writes Settings.System [name] with [change] of its value ([default] when unset); brightness
     * is switched to manual first. Without the write-settings permission its screen opens instead.
     */
    private fun changeSystemSetting(name: String, default: Int, change: (Int) -> Int) {
        if (!Settings.System.canWrite(service)) {
            start(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + service.packageName)))
            return
        }
        val resolver = service.contentResolver
        if (name == Settings.System.SCREEN_BRIGHTNESS) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        }
        Settings.System.putInt(resolver, name, change(Settings.System.getInt(resolver, name, default)))
    }

    private fun percentToBrightness(percent: Int) = percent.coerceIn(0, 100) * 255 / 100

    private companion object {
        /** A tenth of the brightness range. */
        const val BRIGHTNESS_STEP = 25

        /** The screen timeouts the timeout action steps through, in milliseconds. */
        val TIMEOUTS = intArrayOf(15_000, 30_000, 60_000, 120_000, 300_000, 600_000, 1_800_000)
    }
}
