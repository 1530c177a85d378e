package app.feed;

import L7.h_2;

import android.content.Context;

import java.util.List;

import app.data.ActionItem;

import E2.a_2;

import s2.T_2;

public abstract class FeedViewHolder extends T_2 {
    public final a_2 binding;
    public final Context context;

    public FeedViewHolder(a_2 binding) {
        super(binding.g());
        this.binding = binding;
        Context context = binding.g().getContext();
        h_2.d(context, "getContext(...)");
        this.context = context;
    }

    public abstract void bind(ActionItem actionItem);

    /**
     * Only checks its arguments and ignores payloads; subclasses needing partial updates must
     * override it.
     */
    public void bindWithPayloads(ActionItem item, List payloads) {
        h_2.e(item, "item");
        h_2.e(payloads, "payloads");
    }

    /**
     * Empty hook; FeedAdapter.g calls it when a holder is recycled.
     */
    public void recycle() {
    }
}
