/*
 * Feeds a RecyclerView with ActionItem rows. getItemViewType picks a code from each item's class,
 * onCreateViewHolder inflates and wires the matching holder, and binding, payload updates and
 * recycling go to that holder as a FeedViewHolder. Items come from setItems and are read by
 * position in getItemCount, getItemViewType and both onBindViewHolder overloads. Each holder gets
 * the constructor's FeedCallbacks, either directly or inside click listeners, except holders for
 * unknown view types, which get null.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DualImageBinding;
import app.ui.binding.ImageTextsBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TripleImageBinding;

import app.actions.ActionClickListener;
import app.camera.RoundedOutlineProvider;
import app.clicks.VideoClickListener;
import app.embedded.EmbeddedActivitiesData;
import app.embedded.EmbeddedActivitiesViewHolder;
import app.grid.GridItemData;
import app.media2.ItemClickListener;
import app.media2.ItemLongClickListener;
import app.media2.MediaFileTypeData;
import app.media2.MediaItemBinder;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.MenuItemViewHolder;
import app.notch.util.FeedCallbacks;
import app.notch.util.NotchUtils;
import androidx.viewbinding.ViewBindings;

import app.menu.model.ActionItem;

import app.video.VideoItem;
import app.video.VideoViewHolder;

import app.menu.section.ArticleItem;

import app.banner.BannerItem;
import app.banner.LongPressListener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import com.prilanix.touchthenotch.R;

/**
 * Maps each ActionItem subclass to a view type in 2001–2007 and builds the matching holder; getItemViewType and
 * onCreateViewHolder must agree on these codes.
 */
public final class FeedAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every holder built in onCreateViewHolder and handed to listeners and holder
     * constructors; it is never replaced after construction.
     */
    public final FeedCallbacks callbacks;
    /**
     * Read by position with no bounds check of its own; each element must be an ActionItem, since
     * getItemViewType and both bind paths cast to it.
     */
    public List items;

    public FeedAdapter(FeedCallbacks callbacks) {
        this.callbacks = callbacks;
        // Starts with CollectionsKt.emptyList until setItems supplies a list.
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        // Counts every element, nulls included; a null element then fails the check in
        // getItemViewType.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // position comes from RecyclerView and must be below items.size(); a null element makes
        // the check on the next line throw.
        ActionItem actionItem = (ActionItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(actionItem, "data");
        // Checks run in this order and the first match wins, so an item matching two of these
        // types gets the earlier code; for example, a GridItemData yields 2007 only if it matches
        // none of the six earlier types.
        if (actionItem instanceof FullWidthMenuData) {
            return 2001;
        }
        if (actionItem instanceof BannerItem) {
            return 2002;
        }
        if (actionItem instanceof ArticleItem) {
            return 2003;
        }
        if (actionItem instanceof VideoItem) {
            return 2004;
        }
        if (actionItem instanceof MediaFileTypeData) {
            return 2005;
        }
        if (actionItem instanceof EmbeddedActivitiesData) {
            return 2006;
        }
        // Any ActionItem matched by none of the checks also gets 2001, the same code as
        // FullWidthMenuData.
        return actionItem instanceof GridItemData ? 2007 : 2001;
    }

    /**
     * Every holder from onCreateViewHolder is cast to FeedViewHolder here, so all of them must extend it or binding
     * throws ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FeedViewHolder) holder).bind((ActionItem) this.items.get(position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind through onBindViewHolder; otherwise only the payload path
        // runs.
        if (payloads.isEmpty()) {
            // Delegating keeps the full-bind logic in a single method for both the plain and the
            // payload path.
            onBindViewHolder(holder, position);
        } else {
            ((FeedViewHolder) holder).bindWithPayloads((ActionItem) this.items.get(position), payloads);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FeedCallbacks callbacks = this.callbacks;
        // Each branch must return a holder that extends FeedViewHolder; view types 2001 and 2006
        // leave inflation to the holder's own constructor.
        if (viewType == 2001) {
            return new MenuItemViewHolder(parent, callbacks);
        }
        if (viewType == 2002) {
            // Banner row: the required children are looked up one after another, and the first
            // missing one ends the chain and reaches the throw below.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            // missingId always holds the ID of the view being looked up, so the exception below names the
            // first one that was missing.
            int missingId = R.id.content_barrier;
            Barrier barrier = ViewBindings.findChildViewById(inflate, R.id.content_barrier);
            if (barrier != null) {
                missingId = R.id.preview_image;
                ImageView previewImage = ViewBindings.findChildViewById(inflate, R.id.preview_image);
                if (previewImage != null) {
                    missingId = R.id.badge_text;
                    TextView badgeText = ViewBindings.findChildViewById(inflate, R.id.badge_text);
                    if (badgeText != null) {
                        missingId = R.id.subtitle_text;
                        TextView subtitleText = ViewBindings.findChildViewById(inflate, R.id.subtitle_text);
                        if (subtitleText != null) {
                            missingId = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(inflate, R.id.title_text);
                            if (titleText != null) {
                                missingId = R.id.divider_view;
                                View divider = ViewBindings.findChildViewById(inflate, R.id.divider_view);
                                if (divider != null) {
                                    // content_barrier must exist, but it is not passed into the
                                    // binding.
                                    ImageTextsBinding binding = new ImageTextsBinding((ConstraintLayout) inflate, previewImage, badgeText, subtitleText, titleText, divider);
                                    // The second constructor argument is 2 here, 1 for header rows
                                    // and 0 for media-file rows.
                                    MediaItemBinder holder = new MediaItemBinder(binding, 2);
                                    Context context = holder.context;
                                    // holder.context is the root view's context, which was
                                    // inflated from parent's context, so the theme attributes
                                    // resolve against the parent's theme.
                                    NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));
                                    // The badge gets eight radii with r = item_corner_radius: 0,
                                    // 0, r, r, 0, 0, r, r, so only entries three, four, seven and
                                    // eight are nonzero.
                                    NotchUtils.setCornerRadiiBackground(binding.badgeText, NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor), CollectionsKt.listOf(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius))}));
                                    ConstraintLayout root = binding.root;
                                    // This click listener gets code 4; header rows use 3, grid
                                    // cells 5 and the media options icon 1.
                                    root.setOnClickListener(new ActionClickListener(callbacks, 4, holder));
                                    ConstraintLayout root2 = binding.root;
                                    // Long press is wired only on banner and media-file rows.
                                    root2.setOnLongClickListener(new LongPressListener(callbacks, holder));
                                    // All eight divider radii are item_corner_radius, so every
                                    // entry gets the same rounding.
                                    NotchUtils.setCornerRadiiBackground(binding.divider, NotchUtils.getThemeAttributeData(context, R.attr.itemDividerColor), CollectionsKt.listOf(new Float[]{Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius))}));
                                    return holder;
                                }
                            }
                        } else {
                            missingId = R.id.subtitle_text;
                        }
                    } else {
                        missingId = R.id.badge_text;
                    }
                }
            }
            // Reached whenever any lookup above returned null; the message names resource missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else if (viewType == 2003) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
            // A header row needs only title_text, so a missing view throws at once with that ID
            // and no missingId chain.
            TextView titleText = ViewBindings.findChildViewById(inflate, R.id.title_text);
            if (titleText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.title_text)));
            }
            TextBinding binding = new TextBinding((ConstraintLayout) inflate, titleText);
            MediaItemBinder holder = new MediaItemBinder(binding, 1);
            ConstraintLayout root = binding.root;
            // Header rows respond to taps only and get no long-press listener.
            root.setOnClickListener(new ActionClickListener(callbacks, 3, holder));
            return holder;
        } else if (viewType == 2004) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            int missingId = R.id.video_image;
            ImageView videoImage = ViewBindings.findChildViewById(inflate, R.id.video_image);
            if (videoImage != null) {
                missingId = R.id.video_title;
                TextView videoTitle = ViewBindings.findChildViewById(inflate, R.id.video_title);
                if (videoTitle != null) {
                    missingId = R.id.video_caption;
                    // video_caption must be present, but only video_title is kept in the
                    // LabelBinding.
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.video_caption)) != null) {
                        LabelBinding binding = new LabelBinding((LinearLayout) inflate, videoTitle);
                        VideoViewHolder holder = new VideoViewHolder(binding);
                        LinearLayout root = binding.root;
                        // Video rows use VideoClickListener instead of ActionClickListener and get
                        // no long-press handler.
                        root.setOnClickListener(new VideoClickListener(callbacks, holder));
                        Context context = holder.context;
                        NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));
                        return holder;
                    }
                }
            }
            // Reached when any of the three lookups returns null; missingId names the first view
            // that was absent.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else if (viewType == 2005) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false);
            // Media-file row: five children are required, checked in this order: preview, options,
            // overlay, subtitle, title.
            int missingId = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(inflate, R.id.preview_image);
            if (previewImage != null) {
                missingId = R.id.options_image;
                ImageView optionsImage = ViewBindings.findChildViewById(inflate, R.id.options_image);
                if (optionsImage != null) {
                    missingId = R.id.overlay_image;
                    ImageView overlayImage = ViewBindings.findChildViewById(inflate, R.id.overlay_image);
                    if (overlayImage != null) {
                        missingId = R.id.subtitle_text;
                        TextView subtitleText = ViewBindings.findChildViewById(inflate, R.id.subtitle_text);
                        if (subtitleText != null) {
                            missingId = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(inflate, R.id.title_text);
                            if (titleText != null) {
                                TripleImageBinding binding = new TripleImageBinding((ConstraintLayout) inflate, previewImage, optionsImage, overlayImage, subtitleText, titleText);
                                MediaItemBinder holder = new MediaItemBinder(binding, 0);
                                Context context = holder.context;
                                NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));
                                // The ripple background and the outline share this radius, and
                                // setClipToOutline makes the row clip its drawing to the outline
                                // from RoundedOutlineProvider, so child images cannot paint
                                // outside those corners.
                                float cornerRadius = context.getResources().getDimension(R.dimen.item_corner_radius);
                                ConstraintLayout root5 = binding.root;
                                if (root5 != null) {
                                    root5.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
                                    root5.setClipToOutline(true);
                                }
                                ConstraintLayout root6 = binding.root;
                                // Tap and long press on the row both receive the binding as well
                                // as the callbacks and the holder.
                                root6.setOnClickListener(new ItemClickListener(binding, callbacks, holder));
                                ConstraintLayout root7 = binding.root;
                                root7.setOnLongClickListener(new ItemLongClickListener(binding, callbacks, holder));
                                ImageView optionsView = binding.optionsImage;
                                // This listener takes holder and callbacks in the opposite order
                                // from the other ActionClickListener calls.
                                optionsView.setOnClickListener(new ActionClickListener(holder, 1, callbacks));
                                // Overlay radii: the first two entries are list_spacing_vertical
                                // and the other six are 0, so only the first pair is nonzero.
                                NotchUtils.setCornerRadiiBackground(binding.overlayImage, NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor), CollectionsKt.listOf(new Float[]{Float.valueOf(context.getResources().getDimension(R.dimen.list_spacing_vertical)), Float.valueOf(context.getResources().getDimension(R.dimen.list_spacing_vertical)), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)}));
                                return holder;
                            }
                        } else {
                            missingId = R.id.subtitle_text;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else if (viewType == 2006) {
            return new EmbeddedActivitiesViewHolder(parent, callbacks);
        } else {
            // Any unknown view type gets a menu holder with null callbacks, unlike 2001, which
            // passes the callbacks.
            if (viewType != 2007) {
                return new MenuItemViewHolder(parent, null);
            }
            // Grid row: the inflated layout root must itself be an ImageView, or the cast below
            // throws ClassCastException.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
            if (inflate != null) {
                ImageView imageView = (ImageView) inflate;
                // One ImageView fills both slots of DualImageBinding, so imageView1 is the root
                // and its click covers the whole cell.
                DualImageBinding binding = new DualImageBinding(imageView, imageView);
                // Uses the MenuItemViewHolder constructor that takes a binding, not the (parent,
                // callbacks) form used for 2001.
                MenuItemViewHolder holder = new MenuItemViewHolder(binding);
                ((DualImageBinding) holder.binding).imageView1.setOnClickListener(new ActionClickListener(callbacks, 5, holder));
                return holder;
            }
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((FeedViewHolder) holder).recycle();
    }

    public final void setItems(List newItems) {
        // A null list is ignored, and the current items and views are left as they are.
        if (newItems == null) {
            return;
        }
        // Keeps the caller's list reference, so changing it later alters what getItemCount and getItemViewType report.
        this.items = newItems;
        // Every row is rebound and getItemViewType runs again for each position; no item-level
        // change events are sent.
        notifyDataSetChanged();
    }
}
