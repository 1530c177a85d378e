/*
 * Shows a sheet with a range slider for the brightness range of the menu item the shared
 * MenuViewModel marks as active. onCreateView inflates the layout, and onViewCreated checks the
 * required views, builds the binding, restores any saved start and end for that item from
 * AppPrefs, shows both ends as percentages and wires the save button. The view model is resolved
 * from the host activity through BrightnessModelSupplier, so it is shared with the activity and
 * its other fragments. Slider drags go to SliderChangeListener type 0, which stores the values
 * through the view model and calls back showPercentages.
 */
package app.permissions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilanix.touchthenotch.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

import app.actions.MenuViewModel;

import app.notch.util.AppPrefs;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelLazy;
import app.databinding.FragmentBrightnessRangeBinding;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import listeners.ItemClickListener;

public final class BrightnessRangeFragment extends BaseSheetFragment {
    /**
     * Null until onViewCreated finds every required view; each later read checks it and throws an
     * uninitialized-property exception if it is still null.
     */
    public FragmentBrightnessRangeBinding binding;
    /**
     * Resolves the MenuViewModel on first getValue() and keeps it for the fragment's lifetime.
     */
    public final ViewModelLazy viewModelDelegate;

    public BrightnessRangeFragment() {
        KClass modelClass = Reflection.getOrCreateKotlinClass(MenuViewModel.class);
        // ViewModelLazy takes the store, factory and extras producers in that order, which is why
        // the suppliers get types 0, 2 and 1.
        this.viewModelDelegate = new ViewModelLazy(modelClass, new BrightnessModelSupplier(this, 0), new BrightnessModelSupplier(this, 2), new BrightnessModelSupplier(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always holds the ID being checked, so the exception at the end names the first
        // absent view; with no slider, for example, it names R.id.slider.
        int missingId = R.id.btn;
        MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.btn);
        if (saveButton != null) {
            missingId = R.id.slider;
            RangeSlider rangeSlider = ViewBindings.findChildViewById(view, R.id.slider);
            if (rangeSlider != null) {
                missingId = R.id.start_value;
                // start_value and end_value are only checked for presence and are not kept in the
                // binding.
                if (((TextView) ViewBindings.findChildViewById(view, R.id.start_value)) != null) {
                    missingId = R.id.end_value;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.end_value)) != null) {
                        missingId = R.id.start_label;
                        TextView startLabel = ViewBindings.findChildViewById(view, R.id.start_label);
                        if (startLabel != null) {
                            missingId = R.id.end_label;
                            TextView endLabel = ViewBindings.findChildViewById(view, R.id.end_label);
                            if (endLabel != null) {
                                this.binding = new FragmentBrightnessRangeBinding((ConstraintLayout) view, saveButton, rangeSlider, startLabel, endLabel);
                                // SliderChangeListener acts only when fromUser is true, so the
                                // setValues call below stores nothing back.
                                rangeSlider.addOnChangeListener(new SliderChangeListener(0, this)::onValueChange);
                                // activeId picks whose range is read: each key is a fixed prefix
                                // followed by the id, so id 5 reads the prefix plus "5".
                                int activeId = ((MenuViewModel) this.viewModelDelegate.getValue()).activeId;
                                SharedPreferences sharedPreferences = AppPrefs.mPref;
                                // AppPrefs.mPref must be set before this view is created;
                                // otherwise the fragment throws here.
                                if (sharedPreferences == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                                    throw null;
                                }
                                String startString = sharedPreferences.getString("asdfggsdfgfdssa" + activeId, null);
                                Float start;
                                if (startString != null) {
                                    // The stored string must parse as a float, or parseFloat
                                    // throws NumberFormatException; values stored as "25" come
                                    // back as 25.0.
                                    start = Float.parseFloat(startString);
                                } else {
                                    start = null;
                                }
                                SharedPreferences sharedPreferences2 = AppPrefs.mPref;
                                if (sharedPreferences2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                                    throw null;
                                }
                                String endString = sharedPreferences2.getString("asdfgeeeeefssa" + activeId, null);
                                Float end;
                                if (endString != null) {
                                    end = Float.parseFloat(endString);
                                } else {
                                    end = null;
                                }
                                // The slider is changed only when both ends were saved; if either
                                // is missing it keeps the values from the layout.
                                if (start != null && end != null) {
                                    Pair pair = new Pair(start, end);
                                    FragmentBrightnessRangeBinding brightnessRangeBinding = this.binding;
                                    if (brightnessRangeBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Float[] values = {(Float) pair.getFirst(), (Float) pair.getSecond()};
                                    brightnessRangeBinding.slider.setValues(values);
                                }
                                FragmentBrightnessRangeBinding brightnessRangeBinding2 = this.binding;
                                if (brightnessRangeBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The labels use the slider's current values, restored or default,
                                // cut to int, so 37.8 shows as 37.
                                Integer startPercent = Integer.valueOf((int) brightnessRangeBinding2.slider.getValues().get(0).floatValue());
                                FragmentBrightnessRangeBinding brightnessRangeBinding3 = this.binding;
                                if (brightnessRangeBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                showPercentages(startPercent, Integer.valueOf((int) brightnessRangeBinding3.slider.getValues().get(1).floatValue()));
                                FragmentBrightnessRangeBinding brightnessRangeBinding4 = this.binding;
                                if (brightnessRangeBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // ItemClickListener type 7 handles the save button.
                                brightnessRangeBinding4.saveButton.setOnClickListener(new ItemClickListener(7, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required views is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Writes each end followed by "%" into its label, so 20 and 80 show as "20%" and "80%"; a null
     * argument shows as "null%". The binding must already exist.
     */
    public final void showPercentages(Integer start, Integer end) {
        String startText = start + "%";
        FragmentBrightnessRangeBinding brightnessRangeBinding = this.binding;
        if (brightnessRangeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        brightnessRangeBinding.startLabel.setText(startText);
        String endText = end + "%";
        FragmentBrightnessRangeBinding brightnessRangeBinding2 = this.binding;
        if (brightnessRangeBinding2 != null) {
            brightnessRangeBinding2.endLabel.setText(endText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the parent; the fragment manager adds it.
        return layoutInflater.inflate(R.layout.fragment_brightness_range, viewGroup, false);
    }
}
