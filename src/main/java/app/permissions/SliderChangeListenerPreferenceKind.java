package app.permissions;

import android.content.SharedPreferences;

import com.prilanix.touchthenotch.views.SliderPreference;
import com.google.android.material.slider.Slider;

import androidx.core.math.MathUtils;

/**
 * Out of the build: SliderChangeListener's kind for a SliderPreference's slider (the settings
 * screen), moved here unchanged until SliderPreference is in the build.
 */
final class SliderChangeListenerPreferenceKind {
    static void onValueChange(Object owner, Object baseSlider, float value, boolean fromUser) {
        SliderPreference sliderPreference;
        switch (0) {
            default:
                Slider slider2 = (Slider) baseSlider;
                if (fromUser) {
                    Float boxedValue = value;
                    sliderPreference = (SliderPreference) this.owner;
                    // Nothing is clamped or stored unless a(...) returns true for the new value.
                    if (sliderPreference.callChangeListener(boxedValue)) {
                        // The stored value is the clamped one, not the raw one. With a range of 0
                        // to 100, 120 is stored as 100.
                        float clamp = MathUtils.clamp(value, sliderPreference.valueFrom, sliderPreference.valueTo);
                        sliderPreference.currentValue = clamp;
                        if (sliderPreference.isPersistent()) {
                            // Each missing link (no Y, no preferences, no editor) skips the write
                            // silently.
                            SharedPreferences preferences = sliderPreference.getPreferenceManager() != null ? sliderPreference.getSharedPreferences() : null;
                            if (preferences != null) {
                                SharedPreferences.Editor edit = preferences.edit();
                                if (edit != null) {
                                    SharedPreferences.Editor putFloat = edit.putFloat(sliderPreference.getKey(), clamp);
                                    if (putFloat != null) {
                                        putFloat.apply();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
