/*
 * Click handler for a settings checkbox. For kind 14, when the click has just checked the box but
 * READ_PHONE_STATE is not granted, it reverts the box and launches the fragment's permission
 * request.
 */
package handlers

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.prilanix.touchthenotch.ui.fragments.SettingsFragment

/**
 * Kind 14, the disable-on-call checkbox: turning it on without READ_PHONE_STATE unchecks it again
 * and asks for the permission; the fragment's result callback checks it once granted.
 */
class CheckClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int,
    private val checkBox: CheckBoxPreference
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // The preference toggles itself before its click listener runs, so isChecked true here
        // means the user just turned it on; turning it off never needs the permission.
        if (kind == 14 && checkBox.isChecked &&
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            checkBox.isChecked = false
            fragment.permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
        // Returning true marks the click as handled, so the preference starts no fragment or
        // intent for it.
        return true
    }
}
