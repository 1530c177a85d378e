/*
 * Removes the row at a fixed position from the results sheet's FeedAdapter. It replaces the
 * adapter's items with a mutable copy that lacks that row, then notifies the adapter of the
 * single-item removal. When the last row is gone, the sheet's view model is cleared.
 */
package app.settings;

import java.util.List;

import app.feed.FeedAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RemoveItemAction implements Function0 {
    public final int position;
    public final ResultsSheetFragment fragment;

    public RemoveItemAction(ResultsSheetFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ResultsSheetFragment resultsSheetFragment = this.fragment;
        FeedAdapter feedAdapter = resultsSheetFragment.adapter;
        List items = CollectionsKt.toMutableList(feedAdapter.items);
        int position = this.position;
        // position must lie inside the list, or remove throws IndexOutOfBoundsException. For
        // example, with 3 items the valid positions are 0 to 2.
        items.remove(position);
        feedAdapter.items = items;
        // The notification comes after the new list is assigned, so the adapter already sees the
        // shorter list.
        feedAdapter.notifyItemRangeRemoved(position, 1);
        if (feedAdapter.items.size() == 0) {
            resultsSheetFragment.getViewModel().clear();
        }
        return Unit.INSTANCE;
    }
}
