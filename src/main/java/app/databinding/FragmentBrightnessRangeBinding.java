/*
 * A view binding that only stores views. The constructor takes the inflated root and its four
 * children, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

/**
 * The brightness sheet (layout fragment_brightness_range): the save button, the range slider and
 * the labels that show its start and end percentages.
 */
public final class FragmentBrightnessRangeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton saveButton;
    /**
     * The slider's two thumbs hold the range. The start and end labels are separate views, so code
     * that moves the thumbs must update their text itself.
     */
    @NonNull
    public final RangeSlider slider;
    @NonNull
    public final TextView startLabel;
    @NonNull
    public final TextView endLabel;

    /**
     * All five references are annotated non-null, but nothing here checks them, so whoever builds
     * the binding must pass every view.
     */
    public FragmentBrightnessRangeBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton saveButton, @NonNull RangeSlider slider, @NonNull TextView startLabel, @NonNull TextView endLabel) {
        this.root = root;
        this.saveButton = saveButton;
        this.slider = slider;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
