/*
 * Holder for the storage tab's views: the constructor stores the coordinator root, a nested
 * SheetButtonsBinding for the action bar, the media list, its empty-state text and an int kind,
 * and getRoot returns the root. The action bar's own buttons and panel are reached through
 * buttons, not directly.
 */
package sheetbinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import panelbinding.SheetButtonsBinding;
import com.prilanix.touchthenotch.R;

/** The storage tab's layout (R.layout.fragment_results): the media list, its empty text and the action bar. */
public final class ResultsSheetBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final SheetButtonsBinding buttons;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final int kind;

    public ResultsSheetBinding(CoordinatorLayout root, SheetButtonsBinding buttons, RecyclerView recyclerView,
            TextView emptyText, int kind) {
        this.root = root;
        this.buttons = buttons;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
