/*
 * Bottom sheet callback that ties a Back callback's enabled state to the sheet. Each state change
 * enables fragment.sheetStateCallback exactly when the new state is STATE_EXPANDED, and disables
 * it for every other state: collapsed, dragging, settling or hidden.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.settings.ResultsSheetFragment;

/** The storage tab's action bar: back clears the selection only while the bar is expanded (state 3). */
public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final ResultsSheetFragment fragment;

    public SheetStateListener(int kind, ResultsSheetFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        fragment.sheetStateCallback.setEnabled(newState == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Slide progress is ignored; only settled state changes matter.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
