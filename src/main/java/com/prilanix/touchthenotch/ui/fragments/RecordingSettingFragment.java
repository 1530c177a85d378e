package com.prilanix.touchthenotch.ui.fragments;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.prilanix.touchthenotch.R;

import settings.SettingsFragmentBase;

public final class RecordingSettingFragment extends SettingsFragmentBase {

    /**
     * Both fields stay null until onCreatePreferences runs.
     */
    public SwitchPreferenceCompat switchPreference;
    public ListPreference listPreference;

    @Override
    public final void onCreatePreferences(String rootKey) {
        loadPreferences(R.xml.pref_recording_setting, rootKey);
        // Each cast throws ClassCastException if the setting found under its key is another
        // preference type.
        switchPreference = (SwitchPreferenceCompat) findSetting("ddd1df3fgr444ff");
        listPreference = (ListPreference) findSetting("sd2fg2hgd2sd2fg");
    }
}
