package com.prilanix.touchthenotch.util

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.LifecycleCoroutineScope
import app.notch.util.NotchUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object OnBackPressHelper {
    /** How often, and for how long at most, the service state is checked while the user is away. */
    private const val POLL_MS = 500L
    private const val MAX_WAIT_MS = 5 * 60 * 1000L

    /**
     * Opens the system accessibility settings and, while [scope] lives, brings [activity] back to
     * the front as soon as the notch service is turned on there, so the user need not press back.
     */
    @JvmStatic
    fun openAccessibilitySettings(activity: Activity, scope: LifecycleCoroutineScope) {
        activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        scope.launch {
            var waited = 0L
            while (waited < MAX_WAIT_MS) {
                delay(POLL_MS)
                waited += POLL_MS
                if (NotchUtils.isNotchServiceEnabled(activity)) {
                    val back = Intent(activity, activity.javaClass)
                    back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(back)
                    return@launch
                }
            }
        }
    }
}
