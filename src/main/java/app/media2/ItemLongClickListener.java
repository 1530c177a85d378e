/*
 * Handles a long press on a media row by repainting its selection look and reporting the new state
 * through onToggled. It does this whatever the selected count is, so a long press can select the
 * first item, while a plain tap with nothing selected opens the file instead.
 */
package app.media2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TripleImageBinding;
import app.notch.util.FeedCallbacks;
import app.notch.util.NotchUtils;
import com.prilanix.touchthenotch.R;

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
        // NO_POSITION means the holder is not tied to an adapter position; the press then changes
        // nothing but is still consumed.
        if (position != RecyclerView.NO_POSITION) {

            MediaFileTypeData item = (MediaFileTypeData) holder.item;

            // This follows the same rule as the tap handler. A selected or missing item goes plain
            // and reports false; an unselected item gets the accent stroke and reports true.
            if (item == null || item.selected) {
                NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(holder.context, R.attr.rowBackgroundColor), holder.context.getResources().getDimension(R.dimen.item_corner_radius));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) holder.item, false);
                }

            } else {

                NotchUtils.setStrokedRoundedBackground(binding.root, NotchUtils.getThemeAttributeData(holder.context, R.attr.rowBackgroundColor), holder.context.getResources().getDimension(R.dimen.item_corner_radius), NotchUtils.getThemeAttributeData(holder.context, R.attr.itemAccentColor), holder.context.getResources().getDimension(R.dimen.media_row_stroke_width));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) holder.item, true);
                }
            }

        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
