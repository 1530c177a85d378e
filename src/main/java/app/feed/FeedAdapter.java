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
    public final FeedCallbacks callbacks;
    public List items;

    public FeedAdapter(FeedCallbacks callbacks) {
        this.callbacks = callbacks;
        // Starts with CollectionsKt.emptyList until setItems supplies a list.
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Checks run in this order, so an item matching several types gets the first code;
        // unmatched items fall back to 2001.
        ActionItem actionItem = (ActionItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(actionItem, "data");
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
            onBindViewHolder(holder, position);
        } else {
            ((FeedViewHolder) holder).bindWithPayloads((ActionItem) this.items.get(position), payloads);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FeedCallbacks bindingFactory = this.callbacks;
        if (viewType == 2001) {
            return new MenuItemViewHolder(parent, bindingFactory);
        }
        if (viewType == 2002) {
            // Inflated with attachToRoot false, since the list attaches the row itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            // missingId always holds the ID of the view being looked up, so the exception below names the
            // first one that was missing.
            int missingId = R.id.content_barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, R.id.content_barrier);
            if (barrier != null) {
                missingId = R.id.preview_image;
                ImageView previewImage = (ImageView) ViewBindings.findChildViewById(inflate, R.id.preview_image);
                if (previewImage != null) {
                    missingId = R.id.badge_text;
                    TextView textView1 = (TextView) ViewBindings.findChildViewById(inflate, R.id.badge_text);
                    if (textView1 != null) {
                        missingId = R.id.subtitle_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(inflate, R.id.subtitle_text);
                        if (titleText != null) {
                            missingId = R.id.title_text;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_text);
                            if (descriptionText != null) {
                                missingId = R.id.divider_view;
                                View divider = ViewBindings.findChildViewById(inflate, R.id.divider_view);
                                if (divider != null) {
                                    ImageTextsBinding binding = new ImageTextsBinding((ConstraintLayout) inflate, previewImage, textView1, titleText, descriptionText, divider);
                                    MediaItemBinder holder = new MediaItemBinder(binding, 2);
                                    Context context = holder.context;
                                    NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));
                                    // Eight radii in the order setCornerRadiiBackground takes
                                    // them; only positions 2, 3, 6 and 7 get the dimension, the
                                    // rest stay 0.
                                    NotchUtils.setCornerRadiiBackground(binding.badgeText, NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor), CollectionsKt.listOf(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius)), Float.valueOf(context.getResources().getDimension(R.dimen.item_corner_radius))}));
                                    ConstraintLayout root = binding.root;
                                    // Click and long-press share one holder, so both act on
                                    // whatever item it is currently bound to.
                                    root.setOnClickListener(new ActionClickListener(bindingFactory, 4, holder));
                                    ConstraintLayout root2 = binding.root;
                                    root2.setOnLongClickListener(new LongPressListener(bindingFactory, holder));
                                    // Here all eight radii use the same dimension.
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
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.title_text);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(R.id.title_text)));
            }
            TextBinding binding2 = new TextBinding((ConstraintLayout) inflate2, textView);
            MediaItemBinder holder = new MediaItemBinder(binding2, 1);
            ConstraintLayout root3 = binding2.root;
            root3.setOnClickListener(new ActionClickListener(bindingFactory, 3, holder));
            return holder;
        } else if (viewType == 2004) {
            View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            int missingId = R.id.video_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate3, R.id.video_image);
            if (imageView != null) {
                missingId = R.id.video_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.video_title);
                if (textView2 != null) {
                    missingId = R.id.video_caption;
                    // This view is only checked for presence and is not passed to the binding, but
                    // a layout without it still fails.
                    if (((TextView) ViewBindings.findChildViewById(inflate3, R.id.video_caption)) != null) {
                        LabelBinding binding3 = new LabelBinding((LinearLayout) inflate3, textView2);
                        VideoViewHolder holder2 = new VideoViewHolder(binding3);
                        LinearLayout root4 = binding3.root;
                        root4.setOnClickListener(new VideoClickListener(bindingFactory, holder2));
                        Context context2 = holder2.context;
                        // Same background and radius dimension as the 2002 row.
                        NotchUtils.setRoundedBackgroundWithRipple(binding3.root, NotchUtils.getThemeAttributeData(context2, R.attr.rowBackgroundColor), context2.getResources().getDimension(R.dimen.item_corner_radius));
                        return holder2;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
        } else if (viewType == 2005) {
            View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false);
            int missingId = R.id.preview_image;
            ImageView previewImage1 = (ImageView) ViewBindings.findChildViewById(inflate4, R.id.preview_image);
            if (previewImage1 != null) {
                missingId = R.id.options_image;
                ImageView previewImage2 = (ImageView) ViewBindings.findChildViewById(inflate4, R.id.options_image);
                if (previewImage2 != null) {
                    missingId = R.id.overlay_image;
                    ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(inflate4, R.id.overlay_image);
                    if (overlayImage != null) {
                        missingId = R.id.subtitle_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(inflate4, R.id.subtitle_text);
                        if (titleText != null) {
                            missingId = R.id.title_text;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(inflate4, R.id.title_text);
                            if (descriptionText != null) {
                                TripleImageBinding binding4 = new TripleImageBinding((ConstraintLayout) inflate4, previewImage1, previewImage2, overlayImage, titleText, descriptionText);
                                MediaItemBinder holder3 = new MediaItemBinder(binding4, 0);
                                Context context3 = holder3.context;
                                NotchUtils.setRoundedBackgroundWithRipple(binding4.root, NotchUtils.getThemeAttributeData(context3, R.attr.rowBackgroundColor), context3.getResources().getDimension(R.dimen.item_corner_radius));
                                float cornerRadius = context3.getResources().getDimension(R.dimen.item_corner_radius);
                                ConstraintLayout root5 = binding4.root;
                                if (root5 != null) {
                                    // Clips the row to a rounded outline with the same dimension
                                    // used for its background.
                                    root5.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
                                    root5.setClipToOutline(true);
                                }
                                ConstraintLayout root6 = binding4.root;
                                root6.setOnClickListener(new ItemClickListener(binding4, bindingFactory, holder3));
                                ConstraintLayout root7 = binding4.root;
                                root7.setOnLongClickListener(new ItemLongClickListener(binding4, bindingFactory, holder3));
                                ImageView imageView2 = binding4.optionsImage;
                                // This listener takes holder and factory in the opposite order
                                // from the other ActionClickListener calls.
                                imageView2.setOnClickListener(new ActionClickListener(holder3, 1, bindingFactory));
                                // Only the first two of the eight radii are non-zero.
                                NotchUtils.setCornerRadiiBackground(binding4.overlayImage, NotchUtils.getThemeAttributeData(context3, R.attr.itemAccentColor), CollectionsKt.listOf(new Float[]{Float.valueOf(context3.getResources().getDimension(R.dimen.list_spacing_vertical)), Float.valueOf(context3.getResources().getDimension(R.dimen.list_spacing_vertical)), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)}));
                                return holder3;
                            }
                        } else {
                            missingId = R.id.subtitle_text;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(missingId)));
        } else if (viewType == 2006) {
            return new EmbeddedActivitiesViewHolder(parent, bindingFactory);
        } else {
            // Any unknown view type gets a menu holder with null callbacks, unlike 2001, which
            // passes the factory.
            if (viewType != 2007) {
                return new MenuItemViewHolder(parent, null);
            }
            View inflate5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
            // The layout root is itself the ImageView, so it fills both binding fields.
            if (inflate5 != null) {
                ImageView imageView3 = (ImageView) inflate5;
                DualImageBinding binding5 = new DualImageBinding(imageView3, imageView3);
                MenuItemViewHolder holder4 = new MenuItemViewHolder(binding5);
                ((DualImageBinding) holder4.binding).imageView1.setOnClickListener(new ActionClickListener(bindingFactory, 5, holder4));
                return holder4;
            }
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycled holders must be FeedViewHolder too; the cast below throws otherwise.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((FeedViewHolder) holder).recycle();
    }

    public final void setItems(List newItems) {
        // A null list is ignored and the current items stay shown.
        if (newItems == null) {
            return;
        }
        // Keeps the caller's list reference, so changing it later alters what getItemCount and getItemViewType report.
        this.items = newItems;
        notifyDataSetChanged();
    }
}
