/*
 * Runs one timed step of the post-purchase reveal, chosen by the step number, on the activity's
 * Handler. Step 1 is the entry point: it marks the sequence pending, posts every other step plus
 * the stamp, title and row reveals with fixed or duration-derived delays, and starts the
 * progress-fill animators itself. Each step reads views and config from the activity, throws
 * UninitializedPropertyAccessException if one is unset, and adds every animator it starts to the
 * activity's shared animators list. Step 2 is posted last; it finishes the progress labels and
 * sets sequenceCompleted.
 */
package app.postpurchase.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;
import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseConfettiView;

import java.util.ArrayList;

import app.notch.util.NotchUtils;
import com.google.android.material.color.MaterialColors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.prilanix.touchthenotch.R;

// Steps: 0 confetti, 1 starts the whole sequence, 2 final label swap, 3 hero badge, 4 description, others channels.
public final class PostPurchaseStepRunner implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 4 have their own cases, and any other value runs the
     * channels fade-in, which step 1 posts as 5.
     */
    public final int step;
    public final PostPurchaseActivity activity;

    public PostPurchaseStepRunner(PostPurchaseActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                PostPurchaseConfettiView postPurchaseConfettiView = activity.confettiView;
                if (postPurchaseConfettiView != null) {
                    // Posted by step 1 at sequenceDurationMs − 800, which is 5200 ms with the
                    // default 6000. That is the same moment the 1500 ms delay plus the 3700 ms
                    // fill ends.
                    postPurchaseConfettiView.burst();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("confettiView");
                    throw null;
                }
            case 1:
                activity.sequencePending = true;
                PostPurchaseConfig postPurchaseConfig = activity.config;
                if (postPurchaseConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                ArrayList<RowViews> rows = activity.rows;
                int size = rows.size();
                // Clamping to at least 1 keeps the row interval division from dividing by zero
                // when there are no rows; in that case the loop posts nothing anyway.
                int rowCount = size >= 1 ? size : 1;
                long sequenceDuration = postPurchaseConfig.sequenceDurationMs;
                // With the default 6000 ms, confetti comes at 5200 ms and the final label swap at
                // 5400 ms. The fill lasts 3700 ms, starting at 1500 ms and ending at 5200 ms.
                long confettiDelay = sequenceDuration - 800;
                long finishDelay = sequenceDuration - 600;
                long fillDuration = sequenceDuration - 2300;
                // Rows are spread evenly over the fill. With 3 rows the interval is 3700 / 3 =
                // 1233 ms, so the rows appear at 1500, 2733 and 3966 ms.
                long rowInterval = fillDuration / rowCount;
                // Negative offsets start the stamp above its rest position and the rows to the
                // left of theirs; the title starts 18 dp below.
                float stampOffset = NotchUtils.dpToPx(-6.0f);
                float titleOffset = NotchUtils.dpToPx(18.0f);
                float rowOffset = NotchUtils.dpToPx(-6.0f);
                Handler handler = activity.handler;
                // Delays are counted from now: badge at 100 ms, stamp and title at 200 ms,
                // description at 600 ms, channels at 1100 ms. The stamp is posted before the
                // title, so when both come due at the same time the stamp runs first.
                handler.postDelayed(new StampOrTitleRevealRunner(activity, stampOffset, 0), 200);
                handler.postDelayed(new PostPurchaseStepRunner(activity, 3), 100);
                handler.postDelayed(new StampOrTitleRevealRunner(activity, titleOffset, 1), 200);
                handler.postDelayed(new PostPurchaseStepRunner(activity, 4), 600);
                handler.postDelayed(new PostPurchaseStepRunner(activity, 5), 1100L);
                int index = 0;
                for (RowViews row : rows) {
                    int nextIndex = index + 1;
                    // The index only goes negative after overflowing past Integer.MAX_VALUE; in
                    // that case the loop throws instead of posting with a wrong delay.
                    if (index >= 0) {
                        handler.postDelayed(new RowRevealRunner(row, activity, rowOffset), (index * rowInterval) + 1500);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                View continueFill = activity.continueFill;
                if (continueFill != null) {
                    // The bar grows horizontally from 0 to full width with the same 1500 ms delay
                    // and fill duration as the percentage count, so the bar and the count move in
                    // step.
                    ObjectAnimator fillScale = ObjectAnimator.ofFloat(continueFill, "scaleX", 0.0f, 1.0f);
                    fillScale.setStartDelay(1500L);
                    fillScale.setDuration(fillDuration);
                    fillScale.start();
                    ArrayList animators = activity.animators;
                    animators.add(fillScale);
                    // The count stops at 99. Only step 2 writes 100%, so the label reads 100% only
                    // once the sequence is finishing.
                    ValueAnimator percentCount = ValueAnimator.ofInt(0, 99);
                    percentCount.setStartDelay(1500L);
                    percentCount.setDuration(fillDuration);
                    percentCount.addUpdateListener(new ContinueProgressUpdateListener(activity, 0));
                    percentCount.start();
                    animators.add(percentCount);
                    // MaterialColors.getColor returns the default 0, which is transparent, when
                    // the theme does not define the attribute.
                    int startColor = MaterialColors.getColor(activity, R.attr.continueStartColor, 0);
                    int fillColor = MaterialColors.getColor(activity, R.attr.continueFillColor, 0);
                    int flashColor = MaterialColors.getColor(activity, R.attr.itemAccentColor, 0);
                    // The colour eases from the start colour to the fill colour over the first 35%
                    // of the fill, which is 1295 ms with a 3700 ms fill.
                    ValueAnimator colorEase = ValueAnimator.ofArgb(startColor, fillColor);
                    colorEase.setStartDelay(1500L);
                    colorEase.setDuration((long) (0.35f * fillDuration));
                    colorEase.addUpdateListener(new ContinueProgressUpdateListener(activity, 1));
                    colorEase.start();
                    animators.add(colorEase);
                    // A second animator runs from the accent colour back to the fill colour. It
                    // starts at 70% of the fill (4090 ms after this step) and lasts 25% of it,
                    // ending at 5015 ms, just before the fill finishes.
                    ValueAnimator colorFlash = ValueAnimator.ofArgb(flashColor, fillColor);
                    colorFlash.setStartDelay(1500 + (long) (0.7f * fillDuration));
                    colorFlash.setDuration((long) (0.25f * fillDuration));
                    colorFlash.addUpdateListener(new ContinueProgressUpdateListener(activity, 2));
                    colorFlash.start();
                    animators.add(colorFlash);
                    // Confetti and the label swap are posted only after the fill animators have
                    // started. If continueFill is unset, the method throws before posting them,
                    // though the earlier steps are already queued.
                    handler.postDelayed(new PostPurchaseStepRunner(activity, 0), confettiDelay);
                    handler.postDelayed(new PostPurchaseStepRunner(activity, 2), finishDelay);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("continueFill");
                throw null;
            case 2:
                TextView percentLabel = activity.continueLabelPct;
                if (percentLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
                    throw null;
                }
                // The percentage is set to 100% before fading, so the label's last visible text is
                // the finished value instead of the 99 the count stopped at.
                percentLabel.setText("100%");
                TextView unlockingLabel = activity.continueLabelUnlocking;
                if (unlockingLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
                    throw null;
                }
                // Both old labels fade out over 280 ms, and LabelHideListener makes each one
                // invisible when its fade ends.
                ObjectAnimator unlockingFade = ObjectAnimator.ofFloat(unlockingLabel, "alpha", 1.0f, 0.0f);
                unlockingFade.setDuration(280L);
                unlockingFade.addListener(new LabelHideListener(activity, 0));
                unlockingFade.start();
                ArrayList labelAnimators = activity.animators;
                labelAnimators.add(unlockingFade);
                TextView percentLabelView = activity.continueLabelPct;
                if (percentLabelView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
                    throw null;
                }
                ObjectAnimator percentFade = ObjectAnimator.ofFloat(percentLabelView, "alpha", 1.0f, 0.0f);
                percentFade.setDuration(280L);
                percentFade.addListener(new LabelHideListener(activity, 1));
                percentFade.start();
                labelAnimators.add(percentFade);
                TextView fullLabel = activity.continueLabelFull;
                if (fullLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelFull");
                    throw null;
                }
                PostPurchaseConfig currentConfig = activity.config;
                if (currentConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // The full label gets the call-to-action text, is shown, and fades in from 0 after
                // 120 ms over 360 ms. This overlaps the 280 ms fades, giving a crossfade.
                fullLabel.setText(currentConfig.ctaLabel);
                TextView fullLabelView = activity.continueLabelFull;
                if (fullLabelView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelFull");
                    throw null;
                }
                fullLabelView.setVisibility(View.VISIBLE);
                TextView fadingInLabel = activity.continueLabelFull;
                if (fadingInLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelFull");
                    throw null;
                }
                ObjectAnimator fullFadeIn = ObjectAnimator.ofFloat(fadingInLabel, "alpha", 0.0f, 1.0f);
                fullFadeIn.setStartDelay(120L);
                fullFadeIn.setDuration(360L);
                fullFadeIn.start();
                labelAnimators.add(fullFadeIn);
                // The flag is set as soon as the animations start, not when they end.
                activity.sequenceCompleted = true;
                return;
            case 3:
                View heroBadge = activity.heroBadge;
                if (heroBadge == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                // Scale is set to 0.6 before the badge becomes visible, so it never draws a frame
                // at full size before the pop starts.
                heroBadge.setScaleX(0.6f);
                View badgeForScaleY = activity.heroBadge;
                if (badgeForScaleY == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                badgeForScaleY.setScaleY(0.6f);
                View badgeToShow = activity.heroBadge;
                if (badgeToShow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                badgeToShow.setVisibility(View.VISIBLE);
                View badgeToAnimate = activity.heroBadge;
                if (badgeToAnimate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                ObjectAnimator badgePop = ObjectAnimator.ofPropertyValuesHolder(badgeToAnimate, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.0f));
                badgePop.setDuration(700L);
                // OvershootInterpolator with tension 2.0 lets the scale pass 1.0 and settle back,
                // which gives the pop.
                badgePop.setInterpolator(new OvershootInterpolator(2.0f));
                badgePop.start();
                activity.animators.add(badgePop);
                return;
            case 4:
                View description = activity.description;
                if (description == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("description");
                    throw null;
                }
                description.setVisibility(View.VISIBLE);
                TextView descriptionView = activity.description;
                if (descriptionView != null) {
                    ObjectAnimator descriptionFadeIn = ObjectAnimator.ofFloat(descriptionView, "alpha", 0.0f, 1.0f);
                    descriptionFadeIn.setDuration(600L);
                    descriptionFadeIn.start();
                    activity.animators.add(descriptionFadeIn);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("description");
                throw null;
            default:
                // Reached for step 5 and any other unmatched step; it shows the channels row and
                // fades it in over 500 ms.
                View channels = activity.channels;
                if (channels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channels");
                    throw null;
                }
                channels.setVisibility(View.VISIBLE);
                LinearLayout channelsView = activity.channels;
                if (channelsView != null) {
                    ObjectAnimator channelsFadeIn = ObjectAnimator.ofFloat(channelsView, "alpha", 0.0f, 1.0f);
                    channelsFadeIn.setDuration(500L);
                    channelsFadeIn.start();
                    activity.animators.add(channelsFadeIn);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("channels");
                throw null;
        }
    }
}
