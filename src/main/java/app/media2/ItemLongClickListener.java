package app.media2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TripleImageBinding;
import app.notch.util.FeedCallbacks;
import app.notch.util.NotchUtils;

/**
 * Long press toggles selection. Taps toggle only while the selection count is non-zero, so this is
 * the way from no selection to one.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final TripleImageBinding binding;
    public final MediaItemBinder holder;
    public final FeedCallbacks callback;

    public ItemLongClickListener(TripleImageBinding binding, FeedCallbacks callback, MediaItemBinder holder) {
        this.holder = holder;
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View v) {

        int position = holder.getBindingAdapterPosition();
        // At position -1 nothing toggles, but the press is still consumed.
        if (position != RecyclerView.NO_POSITION) {

            MediaFileTypeData item = (MediaFileTypeData) holder.item;

            if (item == null || item.selected) {
                NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(holder.context, 2130968890), holder.context.getResources().getDimension(2131166039));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) holder.item, false);
                }

            } else {

                NotchUtils.setStrokedRoundedBackground(binding.root, NotchUtils.getThemeAttributeData(holder.context, 2130968890), holder.context.getResources().getDimension(2131166039), NotchUtils.getThemeAttributeData(holder.context, 2130968874), holder.context.getResources().getDimension(2131166056));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) holder.item, true);
                }
            }

        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
