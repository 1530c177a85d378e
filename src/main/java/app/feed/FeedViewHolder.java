/*
 * Base holder for feed rows: it keeps the view binding and its root's context, requires bind, and
 * offers bindWithPayloads and recycle as hooks that FeedAdapter calls.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

import app.menu.model.ActionItem;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;
    public final Context context;

    public FeedViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        Context context = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.context = context;
    }

    public abstract void bind(ActionItem actionItem);

    /**
     * The default only checks its arguments, so a subclass that does not override it leaves its
     * row unchanged on a payload update.
     */
    public void bindWithPayloads(ActionItem item, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    /**
     * Empty hook; FeedAdapter.onViewRecycled calls it when a holder is recycled.
     */
    public void recycle() {
    }
}
