/*
 * Routes a view click to one handler chosen by an integer action code fixed at construction, and
 * casts target and payload to whatever that action expects. Action 0 appends text to the
 * calculator expression. Actions 1, 2 and 4 forward the clicked item to a FeedCallbacks listener,
 * with its adapter position for 1 and 2. Any code outside 0 to 4 forwards a grid item. If the
 * target or payload has the wrong type for the action, a ClassCastException is thrown at click
 * time.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.prilanix.touchthenotch.ui.activities.CalculatorActivity;

import app.banner.BannerItem;
import app.grid.GridItemData;
import app.media2.MediaFileTypeData;
import app.media2.MediaItemBinder;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.MenuItemViewHolder;
import app.notch.util.FeedCallbacks;
import app.ui.binding.ButtonPanelBinding;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls to the default grid-item
     * branch.
     */
    public final int action;
    /**
     * Read differently per action: the text to append for 0, a FeedCallbacks that may be null for
     * 1, and the view holder whose bound item is reported for the others.
     */
    public final Object payload;
    /**
     * Read differently per action: the calculator activity for 0, the media binder for 1, and
     * otherwise a FeedCallbacks listener that may be null, which turns the click into a no-op.
     */
    public final Object target;

    public ActionClickListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CalculatorActivity calculatorActivity = (CalculatorActivity) this.target;
                ButtonPanelBinding buttonPanelBinding = calculatorActivity.binding;
                // The binding is a lateinit property, so an unset binding throws
                // UninitializedPropertyAccessException instead of a plain NullPointerException.
                if (buttonPanelBinding != null) {
                    StringBuilder sb = new StringBuilder();
                    ButtonPanelBinding currentBinding = calculatorActivity.binding;
                    if (currentBinding != null) {
                        sb.append(currentBinding.expressionText.getText());
                        sb.append((String) this.payload);
                        // Appends rather than replaces: expression 12+ with payload 3 becomes
                        // 12+3.
                        buttonPanelBinding.expressionText.setText(sb.toString());
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                MediaItemBinder mediaItemBinder = (MediaItemBinder) this.target;
                MediaFileTypeData mediaFileTypeData = (MediaFileTypeData) mediaItemBinder.item;
                // Nothing happens unless both the bound item and the callbacks are present.
                if (mediaFileTypeData != null) {
                    FeedCallbacks callbacks = (FeedCallbacks) this.payload;
                    if (callbacks != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                        // The adapter position is read at click time, so it reflects where the
                        // holder sits in the list now.
                        callbacks.onOptionsClicked(view, mediaFileTypeData, mediaItemBinder.getBindingAdapterPosition());
                        break;
                    }
                }
                break;
            case 2:
                FeedCallbacks menuListener = (FeedCallbacks) this.target;
                if (menuListener != null) {
                    MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) this.payload;
                    // The holder's bound item is cast to FullWidthMenuData; any other bound type
                    // throws here.
                    menuListener.onMenuSelected((FullWidthMenuData) menuItemViewHolder.boundItem, menuItemViewHolder.getBindingAdapterPosition());
                    break;
                }
                break;
            case 3:
                FeedCallbacks mediaListener = (FeedCallbacks) this.target;
                if (mediaListener != null) {
                    Object item = ((MediaItemBinder) this.payload).item;
                    break;
                }
                break;
            case 4:
                FeedCallbacks bannerListener = (FeedCallbacks) this.target;
                if (bannerListener != null) {
                    MediaItemBinder bannerBinder = (MediaItemBinder) this.payload;
                    BannerItem bannerItem = (BannerItem) bannerBinder.item;
                    bannerBinder.getBindingAdapterPosition();
                    // Only the banner item is passed to the listener; no position goes with it.
                    bannerListener.onGestureSelected(bannerItem);
                    break;
                }
                break;
            default:
                FeedCallbacks gridListener = (FeedCallbacks) this.target;
                if (gridListener != null) {
                    MenuItemViewHolder gridViewHolder = (MenuItemViewHolder) this.payload;
                    GridItemData gridItemData = (GridItemData) gridViewHolder.boundItem;
                    gridViewHolder.getBindingAdapterPosition();
                    // Only the grid item is passed to the listener; no position goes with it.
                    gridListener.onItemClicked(gridItemData);
                    break;
                }
                break;
        }
    }
}
