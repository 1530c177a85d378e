/*
 * Inflates the recording settings screen from an XML resource, then keeps public references to a
 * switch preference and a list preference looked up by key.
 */
package com.prilanix.touchthenotch.ui.fragments;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.prilanix.touchthenotch.R;

import preferences.BasePreferenceFragment;

public final class RecordingSettingFragment extends BasePreferenceFragment {

    /**
     * Null until onCreatePreferences runs.
     */
    public SwitchPreferenceCompat notifyOnSavePreference;
    public ListPreference lengthPreference;

    @Override
    public final void onCreatePreferences(String rootKey) {
        // Must run before the lookups, which search only the inflated hierarchy.
        setPreferencesFromResource(R.xml.pref_recording_setting, rootKey);
        notifyOnSavePreference = (SwitchPreferenceCompat) findPreference("ddd1df3fgr444ff");
        lengthPreference = (ListPreference) findPreference("sd2fg2hgd2sd2fg");
    }
}
