/*
 * Binds one of three row kinds to its view binding, chosen by the viewType fixed at construction:
 * 0 for media files, 1 for articles, and any other value for banners. Each full bind stores its
 * item in the public item field, which the click listeners read later to learn what was tapped. A
 * media row gets the file name, a modified-time line, a type badge, a thumbnail chosen by MIME
 * type, and a background that matches the item's selection flag. Payload binds refresh only a
 * banner's subtitle under viewType 2; view types other than 0 and 2 go to the superclass.
 */
package app.media2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import app.menu.model.ActionItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.feed.FeedViewHolder;
import app.notch.util.AppPrefs;
import app.notch.util.NotchUtils;
import app.ui.binding.ImageTextsBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TripleImageBinding;

import app.menu.section.ArticleItem;
import app.banner.BannerItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.prilanix.touchthenotch.R;

public final class MediaItemBinder extends FeedViewHolder {
    public final int viewType;
    /**
     * Holds the last item bound: a MediaFileTypeData, ArticleItem or BannerItem depending on
     * viewType. It is null until the first bind.
     */
    public Object item;

    /**
     * viewType is fixed for the holder's life. An ActionItem of another kind fails the cast in bind.
     */
    public MediaItemBinder(ViewBinding binding, int viewType) {
        super(binding);
        this.viewType = viewType;
    }

    @Override
    public final void bind(ActionItem actionItem) {
        switch (viewType) {
            case 0:
                // A null item passes the cast and is then rejected by checkNotNullParameter.
                MediaFileTypeData mediaFileTypeData = (MediaFileTypeData) actionItem;
                Intrinsics.checkNotNullParameter(mediaFileTypeData, "item");
                this.item = mediaFileTypeData;

                // A viewType 0 holder must have been built with a TripleImageBinding, or this cast
                // fails.
                TripleImageBinding binding = (TripleImageBinding) this.binding;
                ImageView thumbnail = binding.previewImage;

                TextView nameText = binding.titleText;
                File file = mediaFileTypeData.file;
                nameText.setText(file.getName());

                Locale locale = Locale.getDefault();

                // The pattern gives an abbreviated month, a two-digit day, a four-digit year, a
                // bullet, and a 12-hour time with an AM/PM marker, all in the default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy \u2022 hh:mm a", locale);
                // File.lastModified returns 0 when the file is missing or unreadable, and the line
                // then shows the start of the epoch.
                long lastModified = file.lastModified();
                Date date = new Date(lastModified);
                String dateText = dateFormat.format(date);
                binding.subtitleText.setText(dateText);

                String extension = FilesKt.getExtension(file);

                Locale defaultLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");

                // Lowercasing first makes PHOTO.JPG and photo.jpg map to the same MIME type. A
                // null result means the type is unknown, which leads to the generic icon and no
                // badge.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(defaultLocale));

                ImageView badge = binding.overlayImage;

                // The badge shows only for video and image files.
                int visibility = View.GONE;
                // Matching uses the MIME type's prefix, so video/mp4 and image/png each match
                // their branch.
                if (mimeType != null && mimeType.startsWith("video")) {
                    visibility = View.VISIBLE;
                    badge.setImageResource(R.drawable.ic_video_badge);
                } else if (mimeType != null && mimeType.startsWith("image")) {
                    badge.setImageResource(R.drawable.ic_image_badge);
                    visibility = View.VISIBLE;
                }

                // Visibility is set on every bind, so a recycled row that showed a badge hides it
                // for a file without one.
                badge.setVisibility(visibility);

                // Images load the file itself and videos load one frame, each replacing any earlier
                // load. Audio and all other files get a fixed icon with no load request, once a load
                // still pending for the recycled row is cleared.
                if (mimeType == null || !mimeType.startsWith("image")) {

                    if (mimeType != null && mimeType.startsWith("video")) {

                        // Video thumbnail taken from the frame at 1000
                        RequestManager requestManager = Glide.with(thumbnail.getContext());


                        BaseRequestOptions videoRequest = requestManager.asBitmap().load(file);

                        BaseRequestOptions croppedVideoRequest = videoRequest.transform(new CenterCrop());

                        // Glide reads TARGET_FRAME in microseconds, so 1000 selects the frame
                        // about 1 ms into the video, and that bitmap is then centre-cropped.
                        BaseRequestOptions frameRequest = croppedVideoRequest.set(VideoDecoder.TARGET_FRAME, 1000L);

                        ((RequestBuilder) frameRequest).into(thumbnail);

                    } else if (mimeType != null && mimeType.startsWith("audio")) {
                        Glide.with(thumbnail.getContext()).clear(thumbnail);
                        thumbnail.setImageResource(R.drawable.ic_audio_file);
                        // CENTER_INSIDE keeps the whole audio icon visible inside the view, while
                        // the generic icon below is cropped to fill the view.
                        thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    } else {
                        Glide.with(thumbnail.getContext()).clear(thumbnail);
                        thumbnail.setImageResource(R.drawable.ic_other_file);
                        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                } else {

                    RequestManager requestManager = Glide.with(thumbnail.getContext());

                    BaseRequestOptions imageRequest = requestManager.asDrawable().load(file);

                    BaseRequestOptions croppedRequest = imageRequest.transform(new CenterCrop());

                    ((RequestBuilder) croppedRequest).into(thumbnail);
                    // Image rows always finish with CENTER_CROP, so a recycled row that last
                    // showed the audio icon drops its CENTER_INSIDE.
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // this.item was set above to this same object, so the background follows its
                // selected flag: the accent stroke only when selected, the plain ripple background
                // otherwise. The click listeners use the same pair of styles when they report a
                // toggle.
                MediaFileTypeData item = (MediaFileTypeData) this.item;

                ConstraintLayout root = binding.root;

                Context context = this.context;
                if (item == null || !item.selected) {
                    NotchUtils.setRoundedBackgroundWithRipple(root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius));

                } else {
                    NotchUtils.setStrokedRoundedBackground(root, NotchUtils.getThemeAttributeData(context, R.attr.rowBackgroundColor), context.getResources().getDimension(R.dimen.item_corner_radius), NotchUtils.getThemeAttributeData(context, R.attr.itemAccentColor), context.getResources().getDimension(R.dimen.media_row_stroke_width));
                }

                return;
            // An article row shows only its title, in the plain text binding.
            case 1:
                ArticleItem articleItem = (ArticleItem) actionItem;
                Intrinsics.checkNotNullParameter(articleItem, "item");
                this.item = articleItem;
                ((TextBinding) this.binding).textView.setText(articleItem.title);
                return;
            // Every viewType other than 0 and 1 is treated as a banner and must have an
            // ImageTextsBinding.
            default:
                BannerItem bannerItem = (BannerItem) actionItem;
                Intrinsics.checkNotNullParameter(bannerItem, "item");
                this.item = bannerItem;
                ImageTextsBinding imageTextsBinding = (ImageTextsBinding) this.binding;
                imageTextsBinding.previewImage.setImageResource(bannerItem.iconRes);
                imageTextsBinding.titleText.setText(bannerItem.title);
                String subtitle = bannerItem.subtitle;
                TextView subtitleText = imageTextsBinding.subtitleText;
                subtitleText.setText(subtitle);
                View proBadge = imageTextsBinding.badgeText;
                // badgeText shows only for a premium banner when the user neither has premium nor
                // has unlocked this banner's id.
                if (bannerItem.premium && !AppPrefs.isPremium() && !AppPrefs.isUnlocked(bannerItem.id)) {
                    proBadge.setVisibility(View.VISIBLE);
                } else {
                    proBadge.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void bindWithPayloads(ActionItem actionItem, List list) {
        switch (viewType) {
            case 0:
                MediaFileTypeData mediaFileTypeData = (MediaFileTypeData) actionItem;
                Intrinsics.checkNotNullParameter(mediaFileTypeData, "item");
                Intrinsics.checkNotNullParameter(list, "payloads");
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    it.next();
                }
                return;
            // Only viewType 2 gets this partial refresh; a banner bound under any other viewType
            // falls to the superclass. This path leaves item as the full bind set it.
            case 2:
                BannerItem bannerItem = (BannerItem) actionItem;
                Intrinsics.checkNotNullParameter(bannerItem, "item");
                // Refresh only the subtitle for the matching payload
                for (Object obj : list) {
                    // A payload that is not a String maps to null and never matches. Several
                    // matching payloads just repeat the same setText.
                    if (Intrinsics.areEqual(obj instanceof String ? (String) obj : null, "sdfghjhgfd")) {
                        ((ImageTextsBinding) this.binding).subtitleText.setText(bannerItem.subtitle);
                    }
                }
                return;
            default:
                // viewType 1 and any other value not handled above go to FeedViewHolder's own
                // payload handling.
                super.bindWithPayloads(actionItem, list);
                return;
        }
    }
}
