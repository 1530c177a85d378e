/*
 * Handles a tap on a media row in one of two modes, chosen by the callback's selected count at tap
 * time. While anything is selected, or when there is no callback, the tap repaints the row's
 * selection look and reports the new state through onToggled. Otherwise it passes the row's file
 * to onFileSelected. The listener never writes item.selected itself, so the stored state comes
 * from whatever the callback does with the report.
 */
package app.media2;

import android.content.Context;
import android.view.View;

import app.ui.binding.TripleImageBinding;
import app.notch.util.FeedCallbacks;
import app.notch.util.NotchUtils;

import java.io.File;
import com.prilanix.touchthenotch.R;

/**
 * Tap handler for a media row. It reads the bound item from the holder at click time, so it
 * follows whatever was bound last.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final TripleImageBinding binding;

    public final FeedCallbacks callback;

    public final MediaItemBinder holder;

    public ItemClickListener(TripleImageBinding binding, FeedCallbacks callback, MediaItemBinder holder) {
        this.callback = callback;
        this.holder = holder;
        this.binding = binding;
    }


    @Override
    public final void onClick(View v) {
        MediaItemBinder holder = this.holder;
        FeedCallbacks callback = this.callback;

        // A null callback also lands in this branch, so the else branch can call the callback
        // without a null check.
        if (callback == null || callback.getSelectedCount() != 0) {

            // Toggle the selection of this item
            MediaFileTypeData item = (MediaFileTypeData) holder.item;
            TripleImageBinding binding = this.binding;
            Context context = holder.context;

            // The row is painted in its state after the toggle. A selected or missing item gets
            // the plain ripple background and reports false. An unselected item gets the accent
            // stroke and reports true.
            if (item == null || item.selected) {
                NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) holder.item, false);
                }

            } else {

                NotchUtils.setStrokedRoundedBackground(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius), NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor), context.getResources().getDimension(R.dimen.media_row_stroke_width));

                if (callback != null) {
                    callback.onToggled((MediaFileTypeData) holder.item, true);
                }
            }


        } else {
            // Nothing selected: open the file
            MediaFileTypeData item = (MediaFileTypeData) holder.item;
            // With no item bound, onFileSelected receives null.
            File file = item == null ? null : item.file;

            callback.onFileSelected(file);
        }

    }
}
