/*
 * Pairs a row's view holder with the list callbacks for click handling. onClick has an empty body,
 * so neither field is consulted when the row is tapped.
 */
package app.clicks;

import android.view.View;

import app.notch.util.FeedCallbacks;
import app.video.VideoViewHolder;

/** Tap on a video row: no list callback handles videos, so the tap does nothing. */
public final class VideoClickListener implements View.OnClickListener {
    public final FeedCallbacks callbacks;
    public final VideoViewHolder holder;

    public VideoClickListener(FeedCallbacks callbacks, VideoViewHolder holder) {
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
