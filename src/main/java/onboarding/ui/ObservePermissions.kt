/*
 * Suspends for as long as the caller's coroutine lives and mirrors view model states onto the
 * screen. It first refreshes both states, then coroutineScope starts one collector per flow. It
 * does not return until those collectors are cancelled, so it must run in a coroutine that ends
 * with the screen.
 */
package onboarding.ui

import android.os.Build
import androidx.lifecycle.ViewModelProvider
import app.notch.util.NotchUtils
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the permissions screen's switches on the view model's states while the screen is
 * started: the accessibility state through ToggleStateUpdater (switch and continue button), the
 * notification permission onto its switch (from API 33, where it is asked for).
 */
suspend fun PermissionsActivity.observePermissions() {
    // The same instance that the activity's `by viewModels()` gives
    val viewModel = ViewModelProvider(this)[PermissionsViewModel::class.java]
    // Both may have changed while the screen was stopped
    viewModel.accessibilityEnabled.value = NotchUtils.isNotchServiceEnabled(this)
    viewModel.recheckNotifications()
    @Suppress("UNCHECKED_CAST")
    val updateToggle = ToggleStateUpdater(this, null) as suspend (Boolean) -> Unit
    coroutineScope {
        // The updater runs for every emitted accessibility state, including the value just set
        // above.
        launch { viewModel.accessibilityEnabled.collect { updateToggle(it) } }
        // Below API 33 no collector is started for the notification flow, so that switch keeps
        // whatever it already shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launch { viewModel.permissionGranted.collect { binding.notificationSwitch.isChecked = it } }
        }
    }
}
