/*
 * Opens CalculatorActivity under Robolectric, presses its buttons by the labels they show, and
 * reads the expression and result text views from the activity's binding. The label map is built
 * once per test by walking the view tree from the binding root. The tests can therefore type key
 * sequences the way a user would, with no view ids.
 */
package com.prilanix.touchthenotch.ui.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.binding.ButtonPanelBinding;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest extends AppTestBase {
    private CalculatorActivity activity;
    /**
     * Maps each label to its button and starts empty for every new test instance; if two buttons
     * share a label, the one found later in the depth-first walk wins.
     */
    private final Map<String, View> keys = new HashMap<>();

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    }

    @Test
    public void evaluatesWhatIsTypedOnTheKeys() {
        ButtonPanelBinding b = activity.binding;
        // The result is 18 only if × is applied before +, giving 12+6; working left to right would
        // give 15×2 = 30.
        type("1", "2", "+", "3", "×", "2", "=");
        assertEquals("12+3×2", b.expressionText.getText().toString());
        assertEquals("18", b.resultText.getText().toString());
        // DEL removes one character, the final 2, and keeps the trailing operator.
        type("DEL");
        assertEquals("12+3×", b.expressionText.getText().toString());
        // C empties the expression before 1÷3 is typed, and the result shows six decimal places.
        type("C", "1", "÷", "3", "=");
        assertEquals("0.333333", b.resultText.getText().toString());
        type("C");
        assertEquals("", b.expressionText.getText().toString());
        assertEquals("", b.resultText.getText().toString());
    }

    @Test
    public void malformedExpressionShowsTheErrorInTheErrorColour() {
        TextView result = activity.binding.resultText;
        // The expression 12+ ends in an operator, so = shows the error text instead of a number.
        type("1", "2", "+", "=");
        assertEquals(activity.getString(R.string.calculator_error), result.getText().toString());
        assertEquals(activity.getColor(R.color.calculator_error_text), result.getCurrentTextColor());
        // The key 3 extends the kept expression to 12+3, so the result is 15 and the text colour
        // switches back to the result colour.
        type("3", "=");
        assertEquals("15", result.getText().toString());
        assertEquals(activity.getColor(R.color.calculator_result_text), result.getCurrentTextColor());
    }

    /** Clicks the keys by the labels they show. */
    private void type(String... labels) {
        if (keys.isEmpty()) collect(activity.binding.root);
        // A label with no button gives null from the map, and its click throws a
        // NullPointerException that fails the test.
        for (String label : labels) keys.get(label).performClick();
    }

    private void collect(View view) {
        if (view instanceof Button) keys.put(((Button) view).getText().toString(), view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
        }
    }
}
