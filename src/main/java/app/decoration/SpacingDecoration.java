/*
 * A RecyclerView decoration that gives every item the same four insets, read from
 * ItemSpacingConfig on each layout pass.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.ItemSpacingConfig;
import app.feed.FeedAdapter;

/** Puts the configured space around every row of a FeedAdapter list. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final FeedAdapter adapter;
    public final ItemSpacingConfig spacing;

    public SpacingDecoration(FeedAdapter adapter, ItemSpacingConfig spacing) {
        this.adapter = adapter;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position, view type and the adapter are not consulted, so first and last rows get the
        // same space as the rest. RecyclerView treats the insets as pixels.
        outRect.set(spacing.leftPadding, spacing.topPadding, spacing.rightPadding, spacing.bottomPadding);
    }
}
