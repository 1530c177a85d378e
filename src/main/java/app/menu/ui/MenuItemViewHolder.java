/*
 * A feed view holder that runs in one of two modes, chosen by which constructor is used. Mode 0
 * inflates item_menu into an ImageTextBinding and binds FullWidthMenuData. Mode 1 wraps a supplied
 * binding, which bind treats as a DualImageBinding, and binds GridItemData. On each bind, the
 * previous loadScope is cancelled and a new IO-dispatched scope is created, and an icon loader is
 * launched in that scope. The loader's drawable comes back through applyDrawable. recycle cancels
 * the current scope, so loads for a holder that has been reused or discarded stop.
 */
package app.menu.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ActionClickListener;
import app.embedded.ErrorReportHandler;
import app.feed.FeedViewHolder;
import app.grid.CompatIconLoader;
import app.grid.DrawableSetCoroutine;
import app.grid.GridItemData;
import app.menu.model.ActionItem;
import app.notch.util.AppPrefs;
import app.notch.util.FeedCallbacks;
import androidx.core.content.ContextCompat;
import app.notch.util.NotchUtils;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.prilanix.touchthenotch.R;
import app.ui.binding.DualImageBinding;
import app.ui.binding.ImageTextBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.Unit;

public final class MenuItemViewHolder extends FeedViewHolder {

    /**
     * Fixed at construction to 0 or 1. It picks the bind branch and the binding cast, and any
     * non-zero value takes the grid path.
     */
    public final int viewType;

    /**
     * Null until the first bind. Each bind replaces it, and recycle cancels it.
     */
    public CoroutineScope loadScope;
    
    /**
     * Set to the last item passed to bind, before any icon load starts.
     */
    public Object boundItem;

    /**
     * Grid mode. The binding must be a DualImageBinding, because bind casts to it.
     */
    public MenuItemViewHolder(ViewBinding binding) {
        super(binding);
        this.viewType = 1;
    }

    /**
     * Menu mode. The work done once here covers the rounded ripple background, the click listener
     * and the shape of the badge. Per-item colours are applied later in bindMenuItem.
     */
    public MenuItemViewHolder(ViewGroup parent, final FeedCallbacks callbacks) {
        super(inflateBinding(parent));
        this.viewType = 0;
        ImageTextBinding binding;
        View.OnClickListener clickListener;
        
        binding = (ImageTextBinding) (this.binding);

        NotchUtils.setRoundedBackgroundWithRipple(binding.root,
                NotchUtils.getThemeAttributeData(context, R.attr.menuItemBackgroundColor),
                context.getResources().getDimension(R.dimen.item_corner_radius));
        
        clickListener = new ActionClickListener(callbacks, 2, this);
        binding.root.setOnClickListener(clickListener);

        // The badge view textView1 gets the theme's accent colour as its fill.
        int backgroundColor = NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor);
        // Corner radii pairs: top-left, top-right, bottom-right, bottom-left
        List radii = CollectionsKt.listOf(new Float[]{0.0F, 0.0F,
                    context.getResources().getDimension(R.dimen.item_corner_radius),
                    context.getResources().getDimension(R.dimen.item_corner_radius), 0.0F, 0.0F,
                    context.getResources().getDimension(R.dimen.item_corner_radius),
                    context.getResources().getDimension(R.dimen.item_corner_radius)});
        
        // Read as pairs in the order given, the radii round only the top-right and bottom-left
        // corners, each by item_corner_radius.
        NotchUtils.setCornerRadiiBackground(binding.textView1, backgroundColor, radii);
    }

    /**
     * Looks up the three child views in order and updates id before each lookup. If one is
     * missing, the exception names that first missing view. The root view must be a
     * ConstraintLayout.
     */
    private static ImageTextBinding inflateBinding(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_menu, viewGroup, false);
        int id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.image_view);
        TextView textView;
        TextView textView2;
        if (imageView != null) {
            id = R.id.text_view1;
            textView = ViewBindings.findChildViewById(inflate, R.id.text_view1);
            if (textView != null) {
                id = R.id.text_view2;
                textView2 = ViewBindings.findChildViewById(inflate, R.id.text_view2);
                if (textView2 != null) {
                    return new ImageTextBinding((ConstraintLayout) inflate, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(id)));
    }

    /**
     * The previous loadScope is cancelled before being replaced, so each bind works with a scope
     * of its own.
     */
    private void bindMenuItem(final FullWidthMenuData item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.boundItem = item;

        CoroutineScope scope = this.loadScope;
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
        
        // A new scope on the IO dispatcher, used only by the load started in this bind.
        this.loadScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        
        final ImageTextBinding binding = (ImageTextBinding) this.binding;
        final String appPackageName = item.appPackageName;
        String iconPackage;
        
        if (appPackageName == null) {
            iconPackage = item.packageName;
        } else {
            iconPackage = appPackageName;
        }
        
        // The badge stays hidden unless the premium check below passes.
        int badgeVisibility = View.GONE;
        if (iconPackage != null) {
            binding.imageView.setVisibility(View.VISIBLE);
            // Clears any drawable left from the previous item, so a reused holder shows no stale
            // icon while the new one loads.
            binding.imageView.setImageDrawable(null);
            scope = this.loadScope;
            Job launched;
            
            if (scope != null) {
                // The icon loader runs on the fresh scope, with an ErrorReportHandler as its
                // exception handler.
                launched = BuildersKt.launch(scope, new ErrorReportHandler(CoroutineExceptionHandler.Key, 1), CoroutineStart.DEFAULT,
                        new LegacyIconLoader(this, iconPackage, binding));
            } else {
                launched = null;
            }
            
            // The image is hidden if no job was started.
            if (launched == null) {
                binding.imageView.setVisibility(View.GONE);
            }
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
        
        binding.textView2.setText(item.title);
        final Context context = this.context;
        // If textColorAttrRes is null, both the text colour and the compound-drawable tint fall
        // back to R.color.menu_item_text. Otherwise the theme attribute is resolved for each of
        // them.
        final Integer textColorAttrRes = item.textColorAttrRes;
        int textColor;
        if (textColorAttrRes != null) {
            textColor = NotchUtils.getThemeAttributeData(context, textColorAttrRes);
        } else {
            textColor = context.getColor(R.color.menu_item_text);
        }
        
        binding.textView2.setTextColor(textColor);
        ColorStateList themeTint;
        if (textColorAttrRes != null) {
            themeTint = ColorStateList.valueOf(NotchUtils.getThemeAttributeData(context, textColorAttrRes));
        } else {
            themeTint = null;
        }
        
        ColorStateList tint;
        if (themeTint == null) {
            tint = ColorStateList.valueOf(context.getColor(R.color.menu_item_text));
            Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
        } else {
            tint = themeTint;
        }
        
        binding.textView2.setCompoundDrawableTintList(tint);
        final Integer menuIconRes = item.menuIconRes;
        Drawable icon;
        if (menuIconRes != null) {
            icon = ContextCompat.getDrawable(context, menuIconRes);
        } else {
            icon = null;
        }
        // The icon goes in the start (left) slot only. A null menuIconRes removes any leading icon
        // left from an earlier bind.
        binding.textView2.setCompoundDrawablesWithIntrinsicBounds(icon,
                null, null, null);

        final boolean selected = item.selected;
        final Integer bgColorAttrRes = item.bgColorAttrRes;
        
        // A selected item gets an accent-coloured stroke of item_stroke_width, and an unselected
        // one gets a ripple. In both cases the fill is bgColorAttrRes if present, otherwise
        // menuItemBackgroundColor.
        if (selected) {
            NotchUtils.setStrokedRoundedBackground(binding.root, (bgColorAttrRes != null)
                        ? NotchUtils.getThemeAttributeData(context, bgColorAttrRes)
                        : NotchUtils.getThemeAttributeData(context, R.attr.menuItemBackgroundColor),
                    context.getResources().getDimension(R.dimen.item_corner_radius),
                    NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor),
                    context.getResources().getDimension(R.dimen.item_stroke_width));
        } else {
            NotchUtils.setRoundedBackgroundWithRipple(binding.root, (bgColorAttrRes != null)
                        ? NotchUtils.getThemeAttributeData(context, bgColorAttrRes)
                        : NotchUtils.getThemeAttributeData(context, R.attr.menuItemBackgroundColor),
                    context.getResources().getDimension(R.dimen.item_corner_radius));
        }

        final View textView1 = binding.textView1;
        // The badge shows only when all three checks pass. For example, premium true,
        // shouldSkipPrompt false and isRecentlyShown false give VISIBLE; any other combination
        // leaves it GONE.
        if (item.premium && !AppPrefs.shouldSkipPrompt() && !AppPrefs.isRecentlyShown(item.purchaseId)) {
            badgeVisibility = View.VISIBLE;
        }
        textView1.setVisibility(badgeVisibility);
    }

    @Override
    public final void bind(ActionItem actionItem) {
        // The item's class must match viewType, because each branch casts and a mismatch throws
        // ClassCastException.
        switch (this.viewType)  {
            case 0:
                bindMenuItem((FullWidthMenuData) actionItem);
                break;
            
            default: {
                // Follows the same steps as bindMenuItem, but uses imageView2 and
                // CompatIconLoader.
                GridItemData item = (GridItemData) actionItem;
                Intrinsics.checkNotNullParameter(item, "item");
                this.boundItem = item;
                CoroutineScope oldScope = this.loadScope;
                if (oldScope != null) {
                    CoroutineScopeKt.cancel(oldScope, null);
                }
                this.loadScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                DualImageBinding binding = (DualImageBinding) this.binding;
                String packageName = item.packageName;
                if (packageName != null) {
                    binding.imageView2.setVisibility(View.VISIBLE);
                    ImageView imageView = binding.imageView2;
                    Job launched = null;
                    imageView.setImageDrawable(null);
                    CoroutineScope scope = this.loadScope;
                    if (scope != null) {
                        launched = BuildersKt.launch(scope, new ErrorReportHandler(CoroutineExceptionHandler.Key, 2), CoroutineStart.DEFAULT,
                                new CompatIconLoader(this, packageName, binding));
                    }
                    // Returning early keeps imageView2 visible while the load runs. A null
                    // packageName, or no job, falls through to hiding it.
                    if (launched != null) {
                        return;
                    }
                }
                binding.imageView2.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void recycle() {
        // Both branches do the same thing: cancel any current loadScope.
        switch (this.viewType) {
            case 0: {
                CoroutineScope scope = this.loadScope;
                if (scope != null) {
                    CoroutineScopeKt.cancel(scope, null);
                }
                break;
            }
            default: {
                CoroutineScope scope = this.loadScope;
                if (scope != null) {
                    CoroutineScopeKt.cancel(scope, null);
                }
                break;
            }
        }
    }

    /** The icon loaders hand their drawable here, on the main thread. */
    public final void applyDrawable(ImageTextBinding target, Drawable drawable) {
        // Runs the continuation body at once on the calling thread. It is built with no parent
        // continuation, so nothing is resumed afterwards.
        new ImageLoadContinuation(this, target, drawable, null).invokeSuspend(Unit.INSTANCE);
    }

    public final void applyDrawable(DualImageBinding target, Drawable drawable) {
        // Works the same way as the ImageTextBinding overload, but through DrawableSetCoroutine
        // for grid bindings.
        new DrawableSetCoroutine(this, target, drawable, null).invokeSuspend(Unit.INSTANCE);
    }
}
