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

// Steps: 0 confetti, 1 starts the whole sequence, 2 final label swap, 3 hero badge, 4 description, others channels.
public final class PostPurchaseStepRunner implements Runnable {

    /**
     * Selects the branch in run(). Steps 0 to 4 have their own cases, and every other value,
     * including 5, reveals the channels.
     */
    public final int step;
    public final PostPurchaseActivity activity;

    public PostPurchaseStepRunner(PostPurchaseActivity activity, int i) {
        this.step = i;
        this.activity = activity;
    }

    /**
     * Runs on the activity's handler. Each branch throws if the views it touches are not assigned
     * yet, so no step may be posted before the activity has bound them.
     */
    @Override
    public final void run() {
        PostPurchaseActivity postPurchaseActivity = this.activity;
        switch (this.step) {
            case 0:
                PostPurchaseConfettiView postPurchaseConfettiView = postPurchaseActivity.confettiView;
                if (postPurchaseConfettiView != null) {
                    postPurchaseConfettiView.burst();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("confettiView");
                    throw null;
                }
            case 1:
                // Set before the checks below, so the flag is already true even if config or
                // continueFill is unassigned and the step throws.
                postPurchaseActivity.sequencePending = true;
                PostPurchaseConfig postPurchaseConfig = postPurchaseActivity.config;
                if (postPurchaseConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                ArrayList rows = postPurchaseActivity.rows;
                int size = rows.size();
                // Clamped to 1 so an empty row list cannot divide by zero below.
                int rowCount = size >= 1 ? size : 1;
                // With the fixed 6000 ms, confetti fires at 5200 and the finish at 5400. The fill
                // lasts 3700 ms from 1500, so it ends at 5200, just as confetti fires. Any
                // duration under 2300 makes fillDuration negative, and setDuration then throws.
                long sequenceDuration = postPurchaseConfig.sequenceDurationMs;
                long confettiDelay = sequenceDuration - 800;
                long finishDelay = sequenceDuration - 600;
                long fillDuration = sequenceDuration - 2300;
                // Spreads the row reveals across the fill. For example, 4 rows are 925 ms apart,
                // at 1500, 2425, 3350 and 4275.
                long rowInterval = fillDuration / rowCount;
                float stampOffset = NotchUtils.dpToPx(-6.0f);
                float titleOffset = NotchUtils.dpToPx(18.0f);
                float rowOffset = NotchUtils.dpToPx(-6.0f);
                Handler handler = postPurchaseActivity.handler;
                // Header order by delay: badge at 100, stamp and title at 200, description at 600,
                // channels at 1100, then rows from 1500.
                handler.postDelayed(new StampOrTitleRevealRunner(postPurchaseActivity, stampOffset, 0), 200);
                handler.postDelayed(new PostPurchaseStepRunner(postPurchaseActivity, 3), 100);
                handler.postDelayed(new StampOrTitleRevealRunner(postPurchaseActivity, titleOffset, 1), 200);
                handler.postDelayed(new PostPurchaseStepRunner(postPurchaseActivity, 4), 600);
                handler.postDelayed(new PostPurchaseStepRunner(postPurchaseActivity, 5), 1100L);
                int index = 0;
                for (Object obj : rows) {
                    int nextIndex = index + 1;
                    // An index that overflows int throws here rather than producing a negative
                    // delay.
                    if (index >= 0) {
                        handler.postDelayed(new RowRevealRunner((RowViews) obj, postPurchaseActivity, rowOffset), (index * rowInterval) + 1500);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // If continueFill is unassigned the step throws here. The rows and header are
                // already posted, but the progress animators, confetti and finish are never
                // scheduled.
                View continueFill = postPurchaseActivity.continueFill;
                if (continueFill != null) {
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(continueFill, "scaleX", 0.0f, 1.0f);
                    ofFloat.setStartDelay(1500L);
                    ofFloat.setDuration(fillDuration);
                    ofFloat.start();
                    ArrayList animators = postPurchaseActivity.animators;
                    animators.add(ofFloat);
                    // Counts 0 to 99 across the fill. The jump to "100%" is left to step 2.
                    ValueAnimator ofInt = ValueAnimator.ofInt(0, 99);
                    ofInt.setStartDelay(1500L);
                    ofInt.setDuration(fillDuration);
                    ofInt.addUpdateListener(new ContinueProgressUpdateListener(postPurchaseActivity, 0));
                    ofInt.start();
                    animators.add(ofInt);
                    int startColor = MaterialColors.getColor(postPurchaseActivity, 2130968867, 0);
                    int fillColor = MaterialColors.getColor(postPurchaseActivity, 2130968856, 0);
                    int flashColor = MaterialColors.getColor(postPurchaseActivity, 2130968874, 0);
                    // Eases from the start colour to the fill colour over the first 35% of the
                    // fill, which is 1295 ms with the default duration.
                    ValueAnimator ofArgb = ValueAnimator.ofArgb(startColor, fillColor);
                    ofArgb.setStartDelay(1500L);
                    ofArgb.setDuration((long) (0.35f * fillDuration));
                    ofArgb.addUpdateListener(new ContinueProgressUpdateListener(postPurchaseActivity, 1));
                    ofArgb.start();
                    animators.add(ofArgb);
                    // The flash starts at 70% of the fill and lasts 25%, so it settles on the fill
                    // colour by 95%. With 3700 ms it runs from 4090 to 5015.
                    ValueAnimator ofArgb2 = ValueAnimator.ofArgb(flashColor, fillColor);
                    ofArgb2.setStartDelay(1500 + (long) (0.7f * fillDuration));
                    ofArgb2.setDuration((long) (0.25f * fillDuration));
                    ofArgb2.addUpdateListener(new ContinueProgressUpdateListener(postPurchaseActivity, 2));
                    ofArgb2.start();
                    animators.add(ofArgb2);
                    // Both delays count from when this step ran, not from the start of the fill.
                    handler.postDelayed(new PostPurchaseStepRunner(postPurchaseActivity, 0), confettiDelay);
                    handler.postDelayed(new PostPurchaseStepRunner(postPurchaseActivity, 2), finishDelay);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("continueFill");
                throw null;
            case 2:
                TextView textView = postPurchaseActivity.continueLabelPct;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
                    throw null;
                }
                // Written before the fade so the percentage reads 100% while it disappears.
                textView.setText("100%");
                TextView textView2 = postPurchaseActivity.continueLabelUnlocking;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
                    throw null;
                }
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView2, "alpha", 1.0f, 0.0f);
                ofFloat2.setDuration(280L);
                // The listener makes each faded label INVISIBLE rather than GONE, so it keeps its
                // place in the layout.
                ofFloat2.addListener(new LabelHideListener(postPurchaseActivity, 0));
                ofFloat2.start();
                ArrayList arrayList2 = postPurchaseActivity.animators;
                arrayList2.add(ofFloat2);
                TextView textView3 = postPurchaseActivity.continueLabelPct;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
                    throw null;
                }
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(textView3, "alpha", 1.0f, 0.0f);
                ofFloat3.setDuration(280L);
                ofFloat3.addListener(new LabelHideListener(postPurchaseActivity, 1));
                ofFloat3.start();
                arrayList2.add(ofFloat3);
                TextView textView4 = postPurchaseActivity.continueLabelFull;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelFull");
                    throw null;
                }
                PostPurchaseConfig postPurchaseConfig2 = postPurchaseActivity.config;
                if (postPurchaseConfig2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                textView4.setText(postPurchaseConfig2.ctaLabel);
                TextView textView5 = postPurchaseActivity.continueLabelFull;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelFull");
                    throw null;
                }
                textView5.setVisibility(0);
                TextView textView6 = postPurchaseActivity.continueLabelFull;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelFull");
                    throw null;
                }
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(textView6, "alpha", 0.0f, 1.0f);
                // Starts 120 ms into the 280 ms fade-out so the old and new labels cross-fade.
                ofFloat4.setStartDelay(120L);
                ofFloat4.setDuration(360L);
                ofFloat4.start();
                arrayList2.add(ofFloat4);
                // Set when the animations start, not when they end.
                postPurchaseActivity.sequenceCompleted = true;
                return;
            case 3:
                View view2 = postPurchaseActivity.heroBadge;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                // Scaled down before it is shown, so the first visible frame already matches the
                // animator's start values.
                view2.setScaleX(0.6f);
                View view3 = postPurchaseActivity.heroBadge;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                view3.setScaleY(0.6f);
                View view4 = postPurchaseActivity.heroBadge;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                view4.setVisibility(0);
                View view5 = postPurchaseActivity.heroBadge;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view5, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.0f));
                ofPropertyValuesHolder.setDuration(700L);
                // A tension of 2.0 makes the badge grow past full size before it settles at 1.0.
                ofPropertyValuesHolder.setInterpolator(new OvershootInterpolator(2.0f));
                ofPropertyValuesHolder.start();
                postPurchaseActivity.animators.add(ofPropertyValuesHolder);
                return;
            case 4:
                View view6 = postPurchaseActivity.description;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("description");
                    throw null;
                }
                view6.setVisibility(0);
                TextView textView7 = postPurchaseActivity.description;
                if (textView7 != null) {
                    ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(textView7, "alpha", 0.0f, 1.0f);
                    ofFloat5.setDuration(600L);
                    ofFloat5.start();
                    postPurchaseActivity.animators.add(ofFloat5);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("description");
                throw null;
            // Step 5 and any step not listed above land here.
            default:
                View view7 = postPurchaseActivity.channels;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channels");
                    throw null;
                }
                view7.setVisibility(0);
                LinearLayout linearLayout = postPurchaseActivity.channels;
                if (linearLayout != null) {
                    ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(linearLayout, "alpha", 0.0f, 1.0f);
                    ofFloat6.setDuration(500L);
                    ofFloat6.start();
                    postPurchaseActivity.animators.add(ofFloat6);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("channels");
                throw null;
        }
    }
}
