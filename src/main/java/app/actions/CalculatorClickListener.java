package app.actions;

import android.view.View;

import com.prilanix.touchthenotch.ui.activities.CalculatorActivity;

import java.text.DecimalFormat;

import app.ui.binding.ButtonPanelBinding;

/**
 * Handles the calculator's control keys. Action 0 clears both the expression and the result.
 * Action 1 deletes the last character. Any other value evaluates the expression.
 */
public final class CalculatorClickListener implements View.OnClickListener {
    public final int action;
    public final CalculatorActivity activity;

    public CalculatorClickListener(CalculatorActivity calculatorActivity, int action) {
        this.action = action;
        this.activity = calculatorActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every value other than 0 and 1 evaluates. A new control key needs its own case, or it
        // will trigger evaluation.
        switch (this.action) {
            case 0: {
                CalculatorActivity calculatorActivity = activity;
                ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                if (buttonPanelBinding != null) {
                    buttonPanelBinding.titleText.setText("");
                    ButtonPanelBinding clearedBinding = calculatorActivity.binding;
                    if (clearedBinding != null) {
                        clearedBinding.subtitleText.setText("");
                        break;
                    } else {
                        // A null binding always ends in an exception, here and in every check
                        // below.
                        L7.h_2.h("binding");
                        throw null;
                    }
                } else {
                    L7.h_2.h("binding");
                    throw null;
                }
            }
            case 1: {
                CalculatorActivity calculatorActivity = activity;
                ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                if (buttonPanelBinding != null) {
                    String text = buttonPanelBinding.titleText.getText().toString();
                    L7.h_2.e(text, "<this>");
                    // Drop the last character
                    int lastIndex = text.length() - 1;
                    // Clamped at 0 so an empty display gives a count of 0 rather than -1. For
                    // example, "12+" has length 3, so 2 characters are kept, giving "12".
                    String trimmed = S7.f_2.o(lastIndex >= 0 ? lastIndex : 0, text);
                    ButtonPanelBinding updatedBinding = calculatorActivity.binding;
                    if (updatedBinding != null) {
                        updatedBinding.titleText.setText(trimmed);
                        break;
                    } else {
                        L7.h_2.h("binding");
                        throw null;
                    }
                } else {
                    L7.h_2.h("binding");
                    throw null;
                }
            }
            default: {
                CalculatorActivity calculatorActivity = activity;
                try {
                    ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                    if (buttonPanelBinding == null) {
                        L7.h_2.h("binding");
                        throw null;
                    }
                    // Swap the display operators for ones the expression parser understands
                    String expression = S7.n_2.e(S7.n_2.e(buttonPanelBinding.titleText.getText().toString(), "\u00f7", "/"), "\u00d7", "*");
                    // A NaN result gets the same error text and colour as a thrown exception.
                    double result = new q8.c_2(expression).K();
                    if (Double.isNaN(result)) {
                        ButtonPanelBinding resultBinding = calculatorActivity.binding;
                        if (resultBinding == null) {
                            L7.h_2.h("binding");
                            throw null;
                        }
                        resultBinding.subtitleText.setText(calculatorActivity.getString(2131951787));
                        ButtonPanelBinding colorBinding = calculatorActivity.binding;
                        if (colorBinding == null) {
                            L7.h_2.h("binding");
                            throw null;
                        }
                        colorBinding.subtitleText.setTextColor(calculatorActivity.getColor(2131100603));
                    } else {
                        ButtonPanelBinding resultBinding = calculatorActivity.binding;
                        if (resultBinding == null) {
                            L7.h_2.h("binding");
                            throw null;
                        }
                        // "0.######" keeps at most six decimals and drops trailing zeros. For
                        // example, 4.0 becomes "4", 2.5 stays "2.5", and 1/3 becomes "0.333333".
                        // An infinite result is not caught and formats as the infinity symbol.
                        resultBinding.subtitleText.setText(new DecimalFormat("0.######").format(result).toString());
                        ButtonPanelBinding colorBinding = calculatorActivity.binding;
                        if (colorBinding == null) {
                            L7.h_2.h("binding");
                            throw null;
                        }
                        colorBinding.subtitleText.setTextColor(calculatorActivity.getColor(2131099673));
                    }
                } catch (Exception e) {
                    ButtonPanelBinding errorBinding = calculatorActivity.binding;
                    if (errorBinding == null) {
                        L7.h_2.h("binding");
                        throw null;
                    }
                    errorBinding.subtitleText.setText(calculatorActivity.getString(2131951787));
                    ButtonPanelBinding colorBinding = calculatorActivity.binding;
                    if (colorBinding == null) {
                        L7.h_2.h("binding");
                        throw null;
                    }
                    int color = calculatorActivity.getColor(2131100603);
                    colorBinding.subtitleText.setTextColor(color);
                }
                break;
            }
        }
    }
}
