package app.media2;

import android.view.View;

import app.ui.binding.TripleImageBinding;
import app.notch.util.FeedCallbacks;
import app.notch.util.NotchUtils;

/**
 * Long press toggles selection. Taps toggle only while the selection count is non-zero, so this is
 * the way from no selection to one.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final TripleImageBinding binding;
    public final MediaItemBinder adapter;
    public final FeedCallbacks callback;

    public ItemLongClickListener(TripleImageBinding binding, FeedCallbacks callback, MediaItemBinder adapter) {
        this.adapter = adapter;
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View v) {

        int position = adapter.getBindingAdapterPosition();
        // At position -1 nothing toggles, but the press is still consumed.
        if (position != -1) {

            MediaFileTypeData item = (MediaFileTypeData) adapter.item;

            if (item == null || item.selected) {
                NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(adapter.context, 2130968890), adapter.context.getResources().getDimension(2131166039));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) adapter.item, false);
                }

            } else {

                NotchUtils.setStrokedRoundedBackground(binding.root, NotchUtils.getThemeAttributeData(adapter.context, 2130968890), adapter.context.getResources().getDimension(2131166039), NotchUtils.getThemeAttributeData(adapter.context, 2130968874), adapter.context.getResources().getDimension(2131166056));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) adapter.item, true);
                }
            }

        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
