/*
 * Reveals either the stamp or the title when posted: step 0 picks the stamp, and any other value
 * picks the title. The view is made visible and fades in from alpha 0 over 700 ms while
 * translationY moves from startOffset to 0, and the animator joins the activity's shared list.
 * Step 1 posts both at 200 ms: the stamp starts at −6 dp so it drops into place, and the title
 * starts at 18 dp so it rises.
 */
package app.postpurchase.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StampOrTitleRevealRunner implements Runnable {

    public final int step;
    public final PostPurchaseActivity activity;
    /**
     * Starting vertical displacement in pixels. The view ends at translation 0, which is its
     * layout position.
     */
    public final float startOffset;

    public StampOrTitleRevealRunner(PostPurchaseActivity activity, float offset, int step) {
        this.step = step;
        this.activity = activity;
        this.startOffset = offset;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                View stamp = activity.stamp;
                if (stamp != null) {
                    stamp.setVisibility(View.VISIBLE);
                    View stampView = activity.stamp;
                    if (stampView != null) {
                        // The stamp uses the animator's default ease-in-out interpolator, so it
                        // settles without overshoot.
                        ObjectAnimator stampReveal = ObjectAnimator.ofPropertyValuesHolder(stampView, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationY", startOffset, 0.0f));
                        stampReveal.setDuration(700L);
                        stampReveal.start();
                        activity.animators.add(stampReveal);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stamp");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("stamp");
                throw null;
            default:
                View title = activity.title;
                if (title != null) {
                    title.setVisibility(View.VISIBLE);
                    TextView titleView = activity.title;
                    if (titleView != null) {
                        ObjectAnimator titleReveal = ObjectAnimator.ofPropertyValuesHolder(titleView, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationY", startOffset, 0.0f));
                        titleReveal.setDuration(700L);
                        // Tension 0.5 gives the title a slight overshoot past its rest position
                        // before it settles.
                        titleReveal.setInterpolator(new OvershootInterpolator(0.5f));
                        titleReveal.start();
                        activity.animators.add(titleReveal);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
        }
    }
}
