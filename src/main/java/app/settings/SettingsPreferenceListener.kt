/*
 * One listener class serves several settings preferences, and the kind value given at construction
 * picks the branch that each callback takes. The permission-result callback ticks the on-call
 * preference and saves a flag when permission is granted; otherwise it shows a rationale or setup
 * dialog. Change events either apply a list choice and refresh the menu-type summary, or toggle
 * the switch only while the accessibility service is running. Click events lead to a permission
 * dialog, the battery-optimization settings screen, or building an apps sheet off the main thread.
 */
package app.settings

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.notch.util.AppPrefs
import app.notch.util.NotchUtils
import app.permissions.InitModel
import app.permissions.InitSheetFragment
import app.camera.VideoCacheManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import compare.SelectedFirstComparator
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.NotchAccessibilityService
import com.prilanix.touchthenotch.ui.fragments.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsPreferenceListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : ActivityResultCallback<Boolean>, Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    override fun onActivityResult(result: Boolean) {
        // When permission is granted, the on-call preference is ticked, an event is logged and a
        // stored boolean is set to false; a refusal leads to one of the two dialogs instead.
        if (result) {
            fragment.disableOnCallPreference?.let {
                it.isChecked = true
            }
            VideoCacheManager.logEvent("disableOnCallActivated", null, null, 6)
            AppPrefs.mPref.edit {
                putBoolean("jhg1fdj2hg4fjh", false)
            }
        } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
            fragment.showConfirmDialog()
        } else {
            fragment.showSetupDialog()
        }

    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Kind 1 handles a list preference, and every other kind handles the switch preference.
        when (kind) {
            1 -> {
                val value = newValue as String
                (preference as? ListPreference)?.value = value
                fragment.updatePreferenceStates()
                val menuTypePreference = fragment.getMenuTypePreference()
                if (menuTypePreference != null) {
                    // The fallback "Notch" is used only when the list preference has no entry
                    // matching its current value.
                    val menuTypeEntry = fragment.getMenuTypePreference()?.entry ?: "Notch"

                    menuTypePreference.summary =
                        fragment.requireContext().getString(R.string.selected_notch_menu, menuTypeEntry)
                }
            }

            else -> {
                // Without the running service the switch stays unchanged and a permission dialog
                // opens instead; a null context makes the method return false at once.
                if (!NotchAccessibilityService.sServiceRunning) {
                    NotchUtils.showPermissionDialog(fragment.context ?: return false)
                } else {
                    fragment.getSwitchPreference()?.let { it.isChecked = newValue as? Boolean == true }
                    fragment.updatePreferenceStates()
                }
            }
        }
        // Returning false stops the framework from saving newValue itself, so the preference only
        // changes through the branches above.
        return false
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            3 -> {
                // The click is consumed only on the dialog path; while the service is running,
                // false lets the default click handling go ahead.
                return if (!NotchAccessibilityService.sServiceRunning) {
                    fragment.context?.let { NotchUtils.showPermissionDialog(it) }
                    true
                } else false
            }

            4 -> {
                // Any exception from starting the settings screen goes to Crashlytics, and the
                // click is still handled.
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    fragment.context?.startActivity(intent)
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.ignore_battery_for_app),
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return true
            }

            else -> {
                try {
                    // This try only covers starting the coroutine; exceptions thrown inside the
                    // launched block are not caught by it.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // The apps are sorted before the sheet is built; if appList is null, the
                        // coroutine ends without creating a sheet.
                        fragment.appList = fragment.appList?.sortedWith(SelectedFirstComparator(9))
                        val title = fragment.getString(R.string.wari_tnrima_twount_thruh)
                        val arguments = bundleOf(
                            "init_model" to InitModel(
                                title,
                                fragment.appList ?: return@launch, null, null
                            )
                        )
                        // The sheet is stored on the fragment before switching to Main, so
                        // ActionMenuCoroutine runs only after the sheet exists.
                        fragment.excludedAppsSheet = InitSheetFragment().apply {
                            this@apply.arguments = arguments
                        }
                        withContext(Dispatchers.Main) {
                            ActionMenuCoroutine(fragment, null).invokeSuspend(Unit)
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // The click counts as handled straight away, even though the sheet is still being
                // prepared in the background.
                return true
            }
        }
    }


}
