package app.banner;

import android.view.View;

import app.media2.MediaItemBinder;
import app.notch.util.FeedCallbacks;

/** Long press on a gesture row: hands the row's gesture code to the list callbacks. */
public final class LongPressListener implements View.OnLongClickListener {
    public final FeedCallbacks callbacks;
    public final MediaItemBinder holder;

    public LongPressListener(FeedCallbacks callbacks, MediaItemBinder holder) {
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        BannerItem item = holder.item instanceof BannerItem ? (BannerItem) holder.item : null;
        if (callbacks == null || item == null) {
            return false;
        }
        callbacks.onGestureLongPressed(item.id);
        return true;
    }
}
