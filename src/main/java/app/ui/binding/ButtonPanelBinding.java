package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Holds the views of a panel with twenty buttons and two text views. g() hands out the
 * LinearLayout root.
 */
public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Fields are declared from button20 down to button3, but the constructor takes them in
     * ascending order after primaryButton and secondaryButton.
     */
    public final AppCompatButton button20;
    public final AppCompatButton button19;
    public final AppCompatButton button18;
    public final AppCompatButton button17;
    public final AppCompatButton button16;
    public final AppCompatButton button15;
    public final AppCompatButton button14;
    public final AppCompatButton button13;
    public final AppCompatButton button12;
    public final AppCompatButton button11;
    public final AppCompatButton button10;
    public final AppCompatButton button9;
    public final AppCompatButton button8;
    public final AppCompatButton button7;
    public final AppCompatButton button6;
    public final AppCompatButton button5;
    public final AppCompatButton button4;
    public final AppCompatButton button3;

    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    public final LinearLayout root;

    /**
     * Arguments are positional and nearly all share one type, so swapping two buttons still
     * compiles and wires the wrong view. Nothing here checks for null.
     */
    public ButtonPanelBinding(
            final LinearLayout root,
            final AppCompatButton primaryButton, final AppCompatButton secondaryButton,
            final AppCompatButton button3, final AppCompatButton button4, final AppCompatButton button5,
            final AppCompatButton button6, final AppCompatButton button7, final AppCompatButton button8,
            final AppCompatButton button9, final AppCompatButton button10, final AppCompatButton button11,
            final AppCompatButton button12, final AppCompatButton button13, final AppCompatButton button14,
            final AppCompatButton button15, final AppCompatButton button16, final AppCompatButton button17,
            final AppCompatButton button18, final AppCompatButton button19, final AppCompatButton button20,
            final TextView titleText, final TextView subtitleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
        this.button18 = button18;
        this.button19 = button19;
        this.button20 = button20;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the root given to the constructor, never a child view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
