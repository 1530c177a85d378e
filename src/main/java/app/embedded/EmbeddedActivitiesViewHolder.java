/*
 * Binds an EmbeddedActivitiesData item into an inflated item_embedded card: title, entry count,
 * theme-driven text and tint colors, a leading menu icon and an arrow rotated for the expanded
 * state. When the item has a package name, bind starts an IconLoader coroutine in a scope created
 * for that bind. The loaded icon comes back through applyDrawable, which applies it through
 * DrawableApplier only while the holder still has an adapter position. Each bind cancels the
 * previous scope and recycle cancels the current one, so loads started for an earlier item are
 * stopped.
 */
package app.embedded;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.prilanix.touchthenotch.R;

import listeners.ItemClickListener;

import app.feed.FeedViewHolder;

import app.notch.util.FeedCallbacks;
import androidx.core.content.ContextCompat;
import app.notch.util.NotchUtils;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ImageCardBinding;

import app.menu.model.ActionItem;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EmbeddedActivitiesViewHolder extends FeedViewHolder {

    public CoroutineScope scope;
    public EmbeddedActivitiesData item;
    public final FeedCallbacks callbacks;

    @Override
    public void bind(ActionItem actionItem) {
        EmbeddedActivitiesData item = (EmbeddedActivitiesData) actionItem;
        this.item = item;

        // Cancelling before the new scope is created stops an icon load that is still running for
        // the item this view showed before.
        var existingScope = scope;
        if (existingScope != null) {
            CoroutineScopeKt.cancel(existingScope, null);
        }
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());

        var binding = (ImageCardBinding) this.binding;
        var packageName = item.packageName;
        if (packageName != null) {
            binding.imageView2.setVisibility(View.VISIBLE);
            // Clearing the image first keeps a reused view from showing the previous item's icon
            // until the new one arrives.
            binding.imageView2.setImageDrawable(null);
            CoroutineScope localScope = this.scope;
            Job iconJob;
            if (localScope != null) {
                // Failures in the load go to ErrorReportHandler, which is registered under the
                // exception-handler key so launch uses it.
                iconJob = BuildersKt.launch(localScope, new ErrorReportHandler(CoroutineExceptionHandler.Key, 0),
                        CoroutineStart.DEFAULT,new IconLoader(this, packageName, binding)
                );
            } else {
                iconJob = null;
            }
            if (iconJob == null) {
                binding.imageView2.setVisibility(View.GONE);
            }
        } else {
            binding.imageView2.setVisibility(View.GONE);
        }

        binding.textView1.setText(item.title);
        // A null list shows a count of 0 instead of failing.
        var size = item.list != null ? item.list.size() : 0;
        var countText = this.context.getString(R.string.embedded_activities_count, size);
        binding.textView2.setText(countText);

        var themeRes = item.textColorAttrRes;
        // Falls back to the menu_item_text color when the item gives no text color attribute. The
        // tint below makes the same choice.
        var textColor = themeRes != null
                ? NotchUtils.getThemeAttributeData(this.context, themeRes)
                : context.getColor(R.color.menu_item_text);

        var textView1 = binding.textView1;
        textView1.setTextColor(textColor);

        ColorStateList tint;
        if (themeRes == null || (tint = ColorStateList.valueOf(NotchUtils.getThemeAttributeData(context, themeRes))) == null) {
            tint = ColorStateList.valueOf(this.context.getColor(R.color.menu_item_text));
            Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
        }
        textView1.setCompoundDrawableTintList(tint);

        var iconRes = item.menuIconRes;
        var icon = iconRes != null ? ContextCompat.getDrawable(context, iconRes) : null;
        textView1.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // Rotates without animation here, so a reused view snaps to the new item's state instead
        // of animating from the old one.
        rotateArrow(item.expanded, false);
    }

    @Override
    public void recycle() {
        // Cancels the scope without clearing the field. The next bind cancels it again before
        // replacing it.
        var existingScope = scope;
        if (existingScope != null) {
            CoroutineScopeKt.cancel(existingScope, null);
        }
    }

    public void rotateArrow(boolean isExpanded, boolean animated) {
        // Expanded points the arrow at 180 degrees and collapsed at 0. When animated is true, the
        // view's animator turns it instead of the rotation being set directly.
        var angle = isExpanded ? 180F : 0F;
        if (animated) {
            ((ImageCardBinding) binding).imageView1.animate().rotation(angle);
        } else {
            ((ImageCardBinding) binding).imageView1.setRotation(angle);
        }
    }

    public EmbeddedActivitiesViewHolder(ViewGroup parent, FeedCallbacks callbacks) {
        super(createBinding(parent));
        this.callbacks = callbacks;
        var binding = (ImageCardBinding) this.binding;
        // The card background is a rounded shape with a ripple, colored by the
        // menuItemBackgroundColor theme attribute and rounded by item_corner_radius.
        NotchUtils.setRoundedBackgroundWithRipple(binding.root, NotchUtils.getThemeAttributeData(context, R.attr.menuItemBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));
        ItemClickListener listener = new ItemClickListener(17, this);
        binding.root.setOnClickListener(listener);
    }

    private static ImageCardBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_embedded;
        View root = inflater.inflate(layoutId, viewGroup, false);
        // Tracks the id of the first view that could not be found
        int missingId = R.id.imageView1;
        // Each required child is looked up in turn, and the first one not found ends the search.
        // Example: if imageView1 and imageView2 exist but textView1 does not, missingId becomes
        // textView1's id and the exception names that resource.
        ImageView imageView1 = ViewBindings.findChildViewById(root, missingId);
        if (imageView1 != null) {
            int imageView2Id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(root, imageView2Id);
            if (imageView2 != null) {
                int textView1Id = R.id.textView1;
                TextView textView1 = ViewBindings.findChildViewById(root, textView1Id);
                if (textView1 != null) {
                    int textView2Id = R.id.textView2;
                    TextView textView2 = ViewBindings.findChildViewById(root, textView2Id);
                    if (textView2 != null) {
                        return new ImageCardBinding((LinearLayout) root, imageView1, imageView2, textView1, textView2);
                    }
                    missingId = textView2Id;
                } else {
                    missingId = textView1Id;
                }
            } else {
                missingId = imageView2Id;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** IconLoader hands the loaded app icon here, on the main thread. */
    public final void applyDrawable(ImageCardBinding target, Drawable drawable) {
        // Because the completion is null and invokeSuspend is called directly, the position check
        // and setImageDrawable run synchronously on the calling thread.
        new DrawableApplier(this, target, drawable, null).invokeSuspend(Unit.INSTANCE);
    }
}
