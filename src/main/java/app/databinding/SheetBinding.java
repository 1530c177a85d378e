/*
 * One binding class serves several sheet layouts. kind tells callers which layout the views came
 * from, and the shorter constructor is for sheets without a button.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the app's list and choice sheets: primaryView is the list (or the radio group),
 * secondaryView the title (or the subtitle), button the sheet's button where it has one.
 */
public final class SheetBinding implements ViewBinding {
    @NonNull
    public final ViewGroup root;
    public final View button;
    public final View primaryView;
    public final View secondaryView;
    public final int kind;

    public SheetBinding(@NonNull ViewGroup root, View primaryView, View secondaryView, int kind) {
        // Delegates with a null button, so button is null for every sheet built through this
        // constructor.
        this(root, null, primaryView, secondaryView, kind);
    }

    /**
     * The constructor only stores its arguments. Apart from root, nothing marks them non-null, so
     * callers check button before use.
     */
    public SheetBinding(@NonNull ViewGroup root, View button, View primaryView, View secondaryView, int kind) {
        this.root = root;
        this.button = button;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
