/*
 * Preference change listener that copies a new value into AppPrefs, under a key made of a fixed
 * prefix followed by prefKey. Mode 0 stores Boolean values with putBoolean, and any other mode
 * stores String values with putString. Values of any other type are ignored, and both modes return
 * true, so the change is always accepted.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.preference.Preference;


import app.notch.util.AppPrefs;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final Integer prefKey;
    public final int mode;

    public PreferenceChangeListener(Integer prefKey, int mode) {
        this.mode = mode;
        this.prefKey = prefKey;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.mode) {
            case 0:
                Boolean value = newValue instanceof Boolean ? (Boolean) newValue : null;
                if (value != null) {
                    boolean enabled = value;
                    Integer key = this.prefKey;
                    SharedPreferences sharedPreferences = AppPrefs.mPref;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // String concatenation turns the Integer into its decimal text, or into "null"
                    // when prefKey is null.
                    editor.putBoolean("ddd1df3fgr444ff" + key, enabled);
                    // apply commits to memory at once and writes to disk in the background, so the
                    // caller is not blocked.
                    editor.apply();
                }
                return true;
            default:
                String text = newValue instanceof String ? (String) newValue : null;
                if (text != null) {
                    Integer key2 = this.prefKey;
                    SharedPreferences sharedPreferences2 = AppPrefs.mPref;
                    sharedPreferences2.edit().putString("sd2fg2hgd2sd2fg" + key2, text).apply();
                }
                return true;
        }
    }
}
