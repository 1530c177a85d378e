/*
 * Onboarding screen that collects the accessibility service and notification permission. onCreate
 * builds the view binding by hand, wires every row and switch click to PermissionsViewModel, and
 * collects the view model's event flows while the activity is STARTED. onResume pushes the current
 * accessibility and battery-optimization state into the view model and then resyncs the switches.
 * Continue is enabled only when the notch accessibility service is on. Pressing it asks the view
 * model to finish, and its navigate event leads to MainActivity.
 */
package com.prilanix.touchthenotch.ui.onboarding.permission

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.notch.util.NotchUtils
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.activities.MainActivity
import app.ui.binding.ActivityPermissionsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import onboarding.ui.PermissionsViewModel
import onboarding.ui.observePermissions

class PermissionsActivity : AppCompatActivity() {

    lateinit var binding: ActivityPermissionsBinding
    private val viewModel: PermissionsViewModel by viewModels()

    /**
     * Read from the launching intent in onCreate and passed on to MainActivity by navigateToMain.
     */
    @JvmField var fromSettings: Boolean = false

    /**
     * Must be created as a field so registration happens before STARTED. The callback ignores the
     * granted result and lets the view model recheck notification state itself.
     */
    @JvmField val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

            viewModel.recheckNotifications()
        }

    /**
     * Dims the button to half opacity while disabled. The hint is only ever hidden here, never
     * shown again.
     */
    fun updateButtonState() {
        val enabled = NotchUtils.isNotchServiceEnabled(this)

        binding.continueButton.isEnabled = enabled
        binding.continueButton.alpha = if (enabled) 1.0f else 0.5f

        if (enabled) {
            binding.hintText.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_permissions, null, false)

        // Binds the layout's views; the id of the first missing one is reported
        var missingId = R.id.accessibility_row
        run {
            val accessibilityRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.accessibility_row) ?: return@run
            missingId = R.id.accessibility_switch
            val accessibilitySwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.accessibility_switch) ?: return@run
            missingId = R.id.battery_row
            val batteryRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.battery_row) ?: return@run
            missingId = R.id.battery_switch
            ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.battery_switch) ?: return@run
            missingId = R.id.welcome_bottom_layout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.welcome_bottom_layout) ?: return@run
            missingId = R.id.continue_button
            val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.continue_button) ?: return@run
            missingId = R.id.hint_layout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.hint_layout) ?: return@run
            missingId = R.id.hint_text
            val hintText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.hint_text) ?: return@run
            missingId = R.id.notification_row
            val notificationRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.notification_row) ?: return@run
            missingId = R.id.notification_status
            val notificationStatus = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.notification_status) ?: return@run
            missingId = R.id.notification_switch
            val notificationSwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.notification_switch) ?: return@run

            val root = view as ConstraintLayout
            binding = ActivityPermissionsBinding(
                root, accessibilityRow, accessibilitySwitch, batteryRow, continueButton, hintText,
                notificationRow, notificationStatus, notificationSwitch
            )
            // The content view is set only after every required view was found, so binding is
            // initialised before any listener or refreshSwitches uses it.
            setContentView(root)

            fromSettings = intent.getBooleanExtra("extra_from_settings", false)

            binding.accessibilityRow.setOnClickListener {
                viewModel.requestAccessibility(this)
            }

            binding.accessibilitySwitch.setOnClickListener {
                viewModel.requestAccessibility(this)
            }

            // Tapping the hint opens accessibility settings only while the notch service is still
            // off.
            binding.hintText.setOnClickListener {
                if (!NotchUtils.isNotchServiceEnabled(this)) {
                    com.prilanix.touchthenotch.util.OnBackPressHelper.openAccessibilitySettings(this, lifecycleScope)
                }
            }

            binding.notificationRow.setOnClickListener {
                viewModel.requestNotifications(permissionLauncher)
            }
            binding.notificationSwitch.setOnClickListener {
                viewModel.requestNotifications(permissionLauncher)
            }

            binding.continueButton.setOnClickListener {
                viewModel.requestDone(this)
            }

            lifecycleScope.launch {
                // Collectors run only between STARTED and STOPPED and are relaunched on each
                // restart. allGrantedEvent triggers grantAndNavigate, and navigateEvent leads to
                // navigateToMain.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { observePermissions() }
                    launch { viewModel.allGrantedEvent.collect { viewModel.grantAndNavigate(this@PermissionsActivity) } }
                    launch { viewModel.navigateEvent.collect { navigateToMain() } }
                    launch { viewModel.toastEvent.collect { msg -> Toast.makeText(this@PermissionsActivity, msg, Toast.LENGTH_SHORT).show() } }
                }
            }

            // Sync switches to actual state on open
            refreshSwitches()
            // Skips the throw that follows; the throw is reached only when a lookup failed.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the user may return from system settings with a changed
        // state.
        viewModel.accessibilityEnabled.value =
            NotchUtils.isNotchServiceEnabled(viewModel.getApplication<Application>())
        val powerManager = viewModel.getApplication<Application>().getSystemService(PowerManager::class.java)
        viewModel.batteryOptimizationIgnored.value =
            powerManager.isIgnoringBatteryOptimizations(viewModel.getApplication<Application>().packageName)
        refreshSwitches()
    }

    private fun refreshSwitches() {
        val accessibility = NotchUtils.isNotchServiceEnabled(this)
        binding.accessibilitySwitch.isChecked = accessibility

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that the
        // row is dimmed, the switch is shown checked and disabled, and the status reads as not
        // required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notifGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            binding.notificationSwitch.isChecked = notifGranted
        } else {
            binding.notificationRow.alpha = 0.5f
            binding.notificationSwitch.isEnabled = false
            binding.notificationStatus.text = getString(R.string.permission_not_required)
            binding.notificationSwitch.isChecked = true
        }
        
        // The battery row is hidden regardless of the battery-optimization state stored in
        // onResume.
        binding.batteryRow.visibility = View.GONE

        updateButtonState()
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("extra_from_onboarding", true)
        if (fromSettings) {
            intent.putExtra("extra_from_settings", true)
        }

        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and finish
        // drops this screen as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        startActivity(intent)
        finish()
    }
}
