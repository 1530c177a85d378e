package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds a LinearLayout root with a single TextView. getRoot() returns the root, not the text.
 */
public final class LabelBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public LabelBinding(@NonNull final LinearLayout root, @NonNull final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
