package app.settings;

import java.util.ArrayList;
import java.util.Collection;

import app.feed.FeedAdapter;
import collection.CollectionOps;
import core.VoidValue;
import function.NoArgFunction;

/**
 * Removes one entry from the adapter and notifies observers. position must be within the list, or
 * remove throws IndexOutOfBoundsException.
 */
public final class RemoveItemAction implements NoArgFunction {
    public final int position;
    public final ResultsSheetFragment fragment;

    public RemoveItemAction(ResultsSheetFragment resultsSheetFragment, int i) {
        this.fragment = resultsSheetFragment;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        ResultsSheetFragment resultsSheetFragment = this.fragment;
        FeedAdapter feedAdapter = resultsSheetFragment.adapter;
        // Edits a mutable copy and swaps it in before notifying, so observers see the shorter
        // list.
        ArrayList items = CollectionOps.toMutableList((Collection) feedAdapter.items);
        int i = this.position;
        items.remove(i);
        feedAdapter.items = items;
        feedAdapter.observers.notifyRangeRemoved(i, 1);
        // Removing the last entry also clears the view model.
        if (feedAdapter.items.size() == 0) {
            resultsSheetFragment.getViewModel().clear();
        }
        return VoidValue.INSTANCE;
    }
}
