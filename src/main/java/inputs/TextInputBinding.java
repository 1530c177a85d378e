/*
 * Plain holder for the text sheet's views: the constructor only stores the root, the button and
 * the text field, and getRoot returns the ConstraintLayout root as a View, as ViewBinding
 * requires.
 */
package inputs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The text sheet (layout fragment_text_input): its save button and the text field. */
public final class TextInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatEditText input;

    public TextInputBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton button, @NonNull AppCompatEditText input) {
        this.root = root;
        this.button = button;
        this.input = input;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
