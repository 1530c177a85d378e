/*
 * Stores references to a keypad layout's views, passed in by whoever inflates that layout, as
 * public final fields that nothing can change after construction. Callers reach each button or
 * text view directly through its field. getRoot() meets the ViewBinding contract by handing back
 * the container that owns them all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Holds the views of a panel with twenty buttons and two text views. getRoot() hands out the
 * LinearLayout root.
 */
public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * expressionText and resultText are the last two constructor arguments. Both are TextView, so
     * swapping them at a call site still compiles but binds each field to the other view.
     */
    public final TextView expressionText;
    public final TextView resultText;

    /**
     * Fields are declared from subtractButton down to button2, but the constructor takes them in
     * reverse order after button0 and button1.
     */
    public final AppCompatButton subtractButton;
    public final AppCompatButton multiplyButton;
    public final AppCompatButton equalsButton;
    public final AppCompatButton dotButton;
    public final AppCompatButton divideButton;
    public final AppCompatButton deleteButton;
    public final AppCompatButton clearButton;
    public final AppCompatButton closeBracketButton;
    public final AppCompatButton openBracketButton;
    public final AppCompatButton addButton;
    public final AppCompatButton button9;
    public final AppCompatButton button8;
    public final AppCompatButton button7;
    public final AppCompatButton button6;
    public final AppCompatButton button5;
    public final AppCompatButton button4;
    public final AppCompatButton button3;
    public final AppCompatButton button2;

    /**
     * button0 and button1 are declared after button2 yet come first after root in the constructor.
     * A caller passing buttons in field order would shift every digit into the wrong slot with no
     * compile error, because all twenty parameters share the type AppCompatButton.
     */
    public final AppCompatButton button0;
    public final AppCompatButton button1;

    public final LinearLayout root;

    /**
     * The positional order is root, button0 through button9, then addButton through subtractButton
     * as listed, then the two text views. Nothing here is annotated or checked for null, so a null
     * argument only shows up when that field is first used.
     */
    public ButtonPanelBinding(
            final LinearLayout root,
            final AppCompatButton button0, final AppCompatButton button1,
            final AppCompatButton button2, final AppCompatButton button3, final AppCompatButton button4,
            final AppCompatButton button5, final AppCompatButton button6, final AppCompatButton button7,
            final AppCompatButton button8, final AppCompatButton button9, final AppCompatButton addButton,
            final AppCompatButton openBracketButton, final AppCompatButton closeBracketButton, final AppCompatButton clearButton,
            final AppCompatButton deleteButton, final AppCompatButton divideButton, final AppCompatButton dotButton,
            final AppCompatButton equalsButton, final AppCompatButton multiplyButton, final AppCompatButton subtractButton,
            final TextView expressionText, final TextView resultText) {
        // Each final field must be assigned exactly once in this body; leaving one out makes the
        // constructor fail to compile, which keeps the field list and the parameter list in step.
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.addButton = addButton;
        this.openBracketButton = openBracketButton;
        this.closeBracketButton = closeBracketButton;
        this.clearButton = clearButton;
        this.deleteButton = deleteButton;
        this.divideButton = divideButton;
        this.dotButton = dotButton;
        this.equalsButton = equalsButton;
        this.multiplyButton = multiplyButton;
        this.subtractButton = subtractButton;
        this.expressionText = expressionText;
        this.resultText = resultText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
