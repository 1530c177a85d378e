/*
 * Holder for the action bar's views: the constructor stores a root, the delete, share and save
 * buttons and an inner panel, and getRoot returns the root as a View. ResultsSheetBinding keeps
 * one of these as its buttons field, so the bar is reached through that binding.
 */
package panelbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The storage tab's action bar (the bottom sheet): delete, share and save buttons. */
public final class SheetButtonsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton deleteButton;
    public final MaterialButton shareButton;
    public final MaterialButton saveButton;
    public final ConstraintLayout panel;

    public SheetButtonsBinding(ConstraintLayout root, MaterialButton deleteButton, MaterialButton shareButton,
            MaterialButton saveButton, ConstraintLayout panel) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.panel = panel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
