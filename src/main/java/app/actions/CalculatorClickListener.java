/*
 * Handles the calculator's control buttons by action code: 0 clears the expression and the result,
 * 1 deletes the last expression character, and any other value evaluates the expression with
 * mXparser. Evaluation shows either the formatted result or an error string, each in its own
 * colour. Every branch reads the activity's lateinit binding again before each use and throws
 * UninitializedPropertyAccessException if it is unset, so this listener must only fire after the
 * activity has assigned its binding.
 */
package app.actions;

import android.view.View;

import com.prilanix.touchthenotch.ui.activities.CalculatorActivity;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.mariuszgromada.math.mxparser.Expression;

import app.ui.binding.ButtonPanelBinding;
import com.prilanix.touchthenotch.R;

public final class CalculatorClickListener implements View.OnClickListener {
    /**
     * 0 clears, 1 deletes one character, and every other value evaluates.
     */
    public final int action;
    public final CalculatorActivity activity;

    public CalculatorClickListener(CalculatorActivity calculatorActivity, int action) {
        this.action = action;
        this.activity = calculatorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CalculatorActivity calculatorActivity = activity;
                ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                if (buttonPanelBinding != null) {
                    // The expression is cleared first, then the result, so both fields end up
                    // empty.
                    buttonPanelBinding.expressionText.setText("");
                    ButtonPanelBinding clearedBinding = calculatorActivity.binding;
                    if (clearedBinding != null) {
                        clearedBinding.resultText.setText("");
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                CalculatorActivity calculatorActivity = activity;
                ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                if (buttonPanelBinding != null) {
                    String text = buttonPanelBinding.expressionText.getText().toString();
                    Intrinsics.checkNotNullParameter(text, "<this>");
                    // Drop the last character
                    int lastIndex = text.length() - 1;
                    // take keeps the first n characters. For example, 12+3 (length 4) becomes 12+.
                    // An empty expression gives lastIndex -1, which is clamped to 0, so the text
                    // stays empty instead of failing.
                    String trimmed = StringsKt.take(text, lastIndex >= 0 ? lastIndex : 0);
                    ButtonPanelBinding updatedBinding = calculatorActivity.binding;
                    if (updatedBinding != null) {
                        updatedBinding.expressionText.setText(trimmed);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                CalculatorActivity calculatorActivity = activity;
                try {
                    ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                    if (buttonPanelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Swap the display operators for ones the expression parser understands
                    String expression = StringsKt.replace(StringsKt.replace(buttonPanelBinding.expressionText.getText().toString(), "\u00f7", "/", false), "\u00d7", "*", false);
                    // mXparser reports input it cannot parse, such as 5+ or unbalanced brackets,
                    // as NaN instead of throwing. That is why NaN is checked separately from the
                    // catch below.
                    double result = new Expression(expression).calculate();
                    if (Double.isNaN(result)) {
                        ButtonPanelBinding resultBinding = calculatorActivity.binding;
                        if (resultBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        resultBinding.resultText.setText(calculatorActivity.getString(R.string.calculator_error));
                        ButtonPanelBinding colorBinding = calculatorActivity.binding;
                        if (colorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        colorBinding.resultText.setTextColor(calculatorActivity.getColor(R.color.calculator_error_text));
                    } else {
                        ButtonPanelBinding resultBinding = calculatorActivity.binding;
                        if (resultBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The pattern keeps at least one integer digit and at most six fraction
                        // digits, and drops trailing zeros. So 12.0 shows as 12, 0.5 as 0.5, and
                        // 2/3 as 0.666667 under the default half-even rounding. The decimal
                        // separator comes from the default locale.
                        resultBinding.resultText.setText(new DecimalFormat("0.######").format(result).toString());
                        ButtonPanelBinding colorBinding = calculatorActivity.binding;
                        if (colorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        colorBinding.resultText.setTextColor(calculatorActivity.getColor(R.color.calculator_result_text));
                    }
                } catch (Exception e) {
                    // Any exception from parsing or evaluation shows the same error text and
                    // colour as a NaN result. An unset binding inside the try is also caught here,
                    // but this block reads the binding again and throws again, so that case still
                    // propagates.
                    ButtonPanelBinding errorBinding = calculatorActivity.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    errorBinding.resultText.setText(calculatorActivity.getString(R.string.calculator_error));
                    ButtonPanelBinding colorBinding = calculatorActivity.binding;
                    if (colorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int color = calculatorActivity.getColor(R.color.calculator_error_text);
                    colorBinding.resultText.setTextColor(color);
                }
                break;
            }
        }
    }
}
