/*
 * Pairs a layout root with a single text view so a caller can reach both after inflation through
 * final fields the constructor sets once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a ConstraintLayout root with one TextView. getRoot() returns the root.
 */
public final class TextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textView;

    public TextBinding(@NonNull final ConstraintLayout root, @NonNull final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
