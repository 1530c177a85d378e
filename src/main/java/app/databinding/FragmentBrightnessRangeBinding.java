package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

/**
 * The brightness sheet (layout fragment_brightness_range), with the field names its fragment
 * reads: Z the save button, g0 the range slider, h0 and X the start and end percentages.
 */
public final class FragmentBrightnessRangeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton Z;
    @NonNull
    public final RangeSlider g0;
    @NonNull
    public final TextView h0;
    @NonNull
    public final TextView X;

    public FragmentBrightnessRangeBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button, @NonNull RangeSlider slider, @NonNull TextView start, @NonNull TextView end) {
        this.root = root;
        this.Z = button;
        this.g0 = slider;
        this.h0 = start;
        this.X = end;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
