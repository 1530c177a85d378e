/*
 * Supplies the settings fragment with its preferences when asked, with one provider instance per
 * kind. Each lookup reads the fragment only at invoke time, so it sees the preference screen as it
 * is then. The result is cast to the class expected for that kind.
 */
package app.settings;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.ListPreference;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;
import com.prilanix.touchthenotch.views.AlphaSwitchPreferenceCompat;
import com.prilanix.touchthenotch.views.SliderPreference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lazy lookup by kind. Kinds 0, 1, 3, 4 and the default find preferences by key, while kind 2
 * starts loading launcher apps.
 */
public final class SettingsPreferenceProvider implements Function0 {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsPreferenceProvider(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AlphaSwitchPreferenceCompat alphaSwitchPreferenceCompat;
        ListPreference listPreference;
        SliderPreference sliderPreference;
        SliderPreference sliderPreference2;
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                // findPreference returns null when no preference has the key, and the cast passes
                // null through, so callers must handle null. A preference of another class throws
                // ClassCastException instead.
                sliderPreference = (SliderPreference) settingsFragment.findPreference("dfg3hg3fd");
                return sliderPreference;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                sliderPreference2 = (SliderPreference) settingsFragment2.findPreference("gf3g3h3gg3");
                return sliderPreference2;
            case 2:
                // Returns the Deferred handle from async, not the app list. The list
                // itself comes from LauncherAppsLoader.
                return BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LauncherAppsLoader(this.fragment, null));
            case 3:
                SettingsFragment settingsFragment3 = this.fragment;
                // Only this kind returns a ListPreference. Kind 4 returns an
                // AlphaSwitchPreferenceCompat, and every other lookup returns a SliderPreference.
                listPreference = (ListPreference) settingsFragment3.findPreference("touch_bar_width");
                return listPreference;
            case 4:
                SettingsFragment settingsFragment4 = this.fragment;
                alphaSwitchPreferenceCompat = (AlphaSwitchPreferenceCompat) settingsFragment4.findPreference("hgf3d3sa");
                return alphaSwitchPreferenceCompat;
            // Kind 0 and any unlisted kind both return a SliderPreference, but under different
            // keys.
            default:
                SettingsFragment settingsFragment5 = this.fragment;
                sliderPreference = (SliderPreference) settingsFragment5.findPreference("hgf1ds1sd54gff");
                return sliderPreference;
        }
    }
}
