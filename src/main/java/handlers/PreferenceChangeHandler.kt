/*
 * Change listener that, for kind 10, also copies the new value as a string into AppPrefs under its
 * own key; returning true lets the preference save its value as usual.
 */
package handlers

import androidx.core.content.edit
import androidx.preference.Preference
import app.notch.util.AppPrefs

/** Preference changes stored under keys of their own: kind 10 is the torch's auto-off time. */
class PreferenceChangeHandler(private val kind: Int) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null newValue is written as null, which SharedPreferences treats as removing the key.
        if (kind == 10) AppPrefs.mPref.edit { putString("aa2aa3aa45aa6", newValue?.toString()) }
        return true
    }
}
