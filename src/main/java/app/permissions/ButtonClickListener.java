/*
 * Forwards a click to one of the four buttons of an AboutBinding, picked by the index given at
 * construction. callOnClick runs the target button's own listener, so another view can trigger the
 * same action as that button.
 */
package app.permissions;

import bindings.AboutBinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonClickListener implements View.OnClickListener {
    public final AboutBinding binding;
    public final int index;

    public ButtonClickListener(AboutBinding aboutBinding, int index) {
        this.index = index;
        this.binding = aboutBinding;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 3 map to the first to fourth button; index 2, for example, clicks
        // thirdButton.
        switch (this.index) {
            case 0:
                MaterialButton firstButton = (MaterialButton) this.binding.firstButton;
                firstButton.callOnClick();
                return;
            case 1:
                MaterialButton secondButton = (MaterialButton) this.binding.secondButton;
                secondButton.callOnClick();
                return;
            case 2:
                MaterialButton thirdButton = (MaterialButton) this.binding.thirdButton;
                thirdButton.callOnClick();
                return;
            case 3:
                MaterialButton fourthButton = (MaterialButton) this.binding.fourthButton;
                fourthButton.callOnClick();
                return;
            // Any index outside 0 to 3, including negatives, falls back to firstButton.
            default:
                MaterialButton defaultButton = (MaterialButton) this.binding.firstButton;
                defaultButton.callOnClick();
                return;
        }
    }
}
