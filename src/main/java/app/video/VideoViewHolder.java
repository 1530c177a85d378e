package app.video;

import app.feed.FeedViewHolder;
import app.menu.model.ActionItem;
import app.ui.binding.LabelBinding;

/** Holds a video row; a VideoItem carries nothing to show beyond the layout. */
public final class VideoViewHolder extends FeedViewHolder {
    public Object item;

    public VideoViewHolder(LabelBinding binding) {
        super(binding);
    }

    @Override
    public void bind(ActionItem actionItem) {
        this.item = actionItem;
    }
}
