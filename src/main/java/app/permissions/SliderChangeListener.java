/*
 * Serves two kinds of slider, chosen by type. Type 0 has a BrightnessRangeFragment owner: it
 * stores the range through its MenuViewModel and updates its labels. Any other type has a
 * SliderPreference owner: it clamps the value, keeps it and, when the preference is persistent,
 * writes it to its SharedPreferences. Both paths act only on changes the user makes.
 */
package app.permissions;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.prilanix.touchthenotch.views.SliderPreference;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import app.actions.MenuViewModel;

import app.menu.ui.ItemType;

import androidx.core.math.MathUtils;
import com.google.android.material.slider.BaseOnChangeListener;

public final class SliderChangeListener implements BaseOnChangeListener {
    /**
     * Its class must match type, BrightnessRangeFragment for 0 and SliderPreference otherwise, or
     * the cast below throws ClassCastException.
     */
    public final Object owner;
    public final int type;

    public SliderChangeListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(Object baseSlider, float value, boolean fromUser) {
        SliderPreference sliderPreference;
        switch (this.type) {
            case 0:
                RangeSlider slider = (RangeSlider) baseSlider;
                if (fromUser) {
                    // Both ends are cut to int, so 25.6 is stored as "25".
                    int start = (int) slider.getValues().get(0).floatValue();
                    int end = (int) slider.getValues().get(1).floatValue();
                    BrightnessRangeFragment brightnessRangeFragment = (BrightnessRangeFragment) this.owner;
                    MenuViewModel menuViewModel = (MenuViewModel) brightnessRangeFragment.viewModelDelegate.getValue();
                    Bundle bundle = new Bundle();
                    // These key names are the same prefixes that BrightnessRangeFragment reads
                    // from AppPrefs with the activeId appended.
                    bundle.putString("asdfggsdfgfdssa", String.valueOf(start));
                    bundle.putString("asdfgeeeeefssa", String.valueOf(end));
                    bundle.putBoolean("jl3k5j3l4k5j", false);
                    // Each user change is stored at once through storeAction, without waiting for
                    // the save button.
                    menuViewModel.storeAction(ItemType.TYPE_SWITCH_BRIGHTNESS, bundle);
                    // The labels get the same int values that were stored.
                    brightnessRangeFragment.showPercentages(Integer.valueOf(start), Integer.valueOf(end));
                    return;
                }
                return;
            default:
                Slider slider2 = (Slider) baseSlider;
                if (fromUser) {
                    sliderPreference = (SliderPreference) this.owner;
                    // Nothing is clamped or stored unless callChangeListener(...) returns true for the new value.
                    if (sliderPreference.callChangeListener(value)) {
                        // Keeps the value within the preference's bounds; with valueFrom 0 and
                        // valueTo 100, 120 becomes 100.
                        float clamp = MathUtils.clamp(value, sliderPreference.valueFrom, sliderPreference.valueTo);
                        // currentValue is updated even when the preference is not persistent.
                        sliderPreference.currentValue = clamp;
                        if (sliderPreference.isPersistent()) {
                            // Each missing link (no PreferenceManager, no preferences, no editor) skips the write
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
