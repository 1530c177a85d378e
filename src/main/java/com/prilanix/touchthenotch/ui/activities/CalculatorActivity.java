/*
 * Builds the calculator screen by inflating its layout and looking up 20 buttons and 2 text views
 * by id. The views are wrapped in a ButtonPanelBinding, and that binding's root becomes the
 * content view. Click handling then splits in two: the digit, dot, bracket and operator buttons
 * each get an ActionClickListener in mode 0 carrying their symbol, while clear, delete and equals
 * get CalculatorClickListener modes 0, 1 and 2. If any required view is absent, the screen is not
 * shown and onCreate throws.
 */
package com.prilanix.touchthenotch.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.actions.ActionClickListener;
import app.actions.CalculatorClickListener;

import kotlin.collections.MapsKt;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBindings;

import kotlin.Pair;

import app.ui.binding.ButtonPanelBinding;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import com.prilanix.touchthenotch.R;

public final class CalculatorActivity extends AppCompatActivity {

    /**
     * Stays null until every view is found; it is assigned before any listener is attached.
     */
    public ButtonPanelBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflated with no parent and attachToRoot false; the root is attached later by
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_calculator, null, false);
        // Holds the id currently being looked up, so after a break it still names the missing view
        // for the exception below.
        int id;
        // Leaves at the first required child view that is missing
        findViews:
        {
            // Lookups run in this fixed order, so when several views are missing only the first is
            // reported; with calc_3 and calc_add both absent, the message names calc_3.
            id = R.id.calc_0;
            AppCompatButton button0 = ViewBindings.findChildViewById(view, id);
            if (button0 == null) break findViews;
            id = R.id.calc_1;
            AppCompatButton button1 = ViewBindings.findChildViewById(view, id);
            if (button1 == null) break findViews;
            id = R.id.calc_2;
            AppCompatButton button2 = ViewBindings.findChildViewById(view, id);
            if (button2 == null) break findViews;
            id = R.id.calc_3;
            AppCompatButton button3 = ViewBindings.findChildViewById(view, id);
            if (button3 == null) break findViews;
            id = R.id.calc_4;
            AppCompatButton button4 = ViewBindings.findChildViewById(view, id);
            if (button4 == null) break findViews;
            id = R.id.calc_5;
            AppCompatButton button5 = ViewBindings.findChildViewById(view, id);
            if (button5 == null) break findViews;
            id = R.id.calc_6;
            AppCompatButton button6 = ViewBindings.findChildViewById(view, id);
            if (button6 == null) break findViews;
            id = R.id.calc_7;
            AppCompatButton button7 = ViewBindings.findChildViewById(view, id);
            if (button7 == null) break findViews;
            id = R.id.calc_8;
            AppCompatButton button8 = ViewBindings.findChildViewById(view, id);
            if (button8 == null) break findViews;
            id = R.id.calc_9;
            AppCompatButton button9 = ViewBindings.findChildViewById(view, id);
            if (button9 == null) break findViews;
            id = R.id.calc_add;
            AppCompatButton addButton = ViewBindings.findChildViewById(view, id);
            if (addButton == null) break findViews;
            id = R.id.calc_open_bracket;
            AppCompatButton openBracketButton = ViewBindings.findChildViewById(view, id);
            if (openBracketButton == null) break findViews;
            id = R.id.calc_close_bracket;
            AppCompatButton closeBracketButton = ViewBindings.findChildViewById(view, id);
            if (closeBracketButton == null) break findViews;
            id = R.id.calc_clear;
            AppCompatButton clearButton = ViewBindings.findChildViewById(view, id);
            if (clearButton == null) break findViews;
            id = R.id.calc_delete;
            AppCompatButton deleteButton = ViewBindings.findChildViewById(view, id);
            if (deleteButton == null) break findViews;
            id = R.id.calc_divide;
            AppCompatButton divideButton = ViewBindings.findChildViewById(view, id);
            if (divideButton == null) break findViews;
            id = R.id.calc_dot;
            AppCompatButton dotButton = ViewBindings.findChildViewById(view, id);
            if (dotButton == null) break findViews;
            id = R.id.calc_equals;
            AppCompatButton equalsButton = ViewBindings.findChildViewById(view, id);
            if (equalsButton == null) break findViews;
            id = R.id.calc_multiply;
            AppCompatButton multiplyButton = ViewBindings.findChildViewById(view, id);
            if (multiplyButton == null) break findViews;
            id = R.id.calc_subtract;
            AppCompatButton subtractButton = ViewBindings.findChildViewById(view, id);
            if (subtractButton == null) break findViews;
            id = R.id.calc_expression;
            TextView expressionView = ViewBindings.findChildViewById(view, id);
            if (expressionView == null) break findViews;
            id = R.id.calc_result;
            TextView resultView = ViewBindings.findChildViewById(view, id);
            if (resultView == null) break findViews;

            // Reached only when all 22 views were found; the cast assumes the layout's root is a
            // LinearLayout, otherwise it throws ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new ButtonPanelBinding(root, button0, button1, button2, button3,
                    button4, button5, button6, button7, button8, button9, addButton, openBracketButton,
                    closeBracketButton, clearButton, deleteButton, divideButton, dotButton, equalsButton, multiplyButton, subtractButton,
                    expressionView, resultView);
            setContentView(root);

            // clearButton, deleteButton and equalsButton get CalculatorClickListener with modes 0, 1 and 2.
            // These buttons are not in the symbol map below.
            binding.clearButton.setOnClickListener(new CalculatorClickListener(this, 0));

            // The map is sized for exactly the 17 pairs below; LinkedHashMap keeps insertion
            // order, so listeners are attached in the listed order.
            LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(17));
            // Each value is the text that button stands for; divide and multiply use the ÷ and ×
            // characters, not / and *.
            MapsKt.putAll(map, new Pair[]{
                    new Pair(binding.openBracketButton, "("),
                    new Pair(binding.closeBracketButton, ")"),
                    new Pair(binding.button0, "0"),
                    new Pair(binding.button1, "1"),
                    new Pair(binding.button2, "2"),
                    new Pair(binding.button3, "3"),
                    new Pair(binding.button4, "4"),
                    new Pair(binding.button5, "5"),
                    new Pair(binding.button6, "6"),
                    new Pair(binding.button7, "7"),
                    new Pair(binding.button8, "8"),
                    new Pair(binding.button9, "9"),
                    new Pair(binding.dotButton, "."),
                    new Pair(binding.divideButton, "÷"),
                    new Pair(binding.multiplyButton, "×"),
                    new Pair(binding.subtractButton, "-"),
                    new Pair(binding.addButton, "+")
            });
            // Raw types are used here, so key and value are cast back to a button and a String.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                View button = (AppCompatButton) entry.getKey();
                String actionKey = (String) entry.getValue();
                // Each button gets its own listener instance, mode 0, with its symbol;
                // binding.button7, for example, receives "7".
                button.setOnClickListener(new ActionClickListener(this, 0, actionKey));
            }


            // Delete and equals are wired after the loop; they are not map keys, so the loop
            // cannot replace these listeners.
            binding.deleteButton.setOnClickListener(new CalculatorClickListener(this, 1));
            binding.equalsButton.setOnClickListener(new CalculatorClickListener(this, 2));
            // Returning here skips the throw, which is reached only through a break out of the
            // block.
            return;
        }
        // getResourceName gives the full resource name of the id that failed, which is added to
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
