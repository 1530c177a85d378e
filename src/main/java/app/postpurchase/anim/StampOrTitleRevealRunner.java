package app.postpurchase.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Step 0 reveals the stamp and every other step reveals the title. Both fade in from alpha 0 while
 * translationY returns from the given offset to 0 over 700 ms.
 */
public final class StampOrTitleRevealRunner implements Runnable {

    public final int step;
    public final PostPurchaseActivity activity;
    public final float startOffset;

    /**
     * The offset is in pixels. The step runner passes -6dp for the stamp, so it drops in from
     * above, and 18dp for the title, so it rises from below.
     */
    public StampOrTitleRevealRunner(PostPurchaseActivity activity, float offset, int i) {
        this.step = i;
        this.activity = activity;
        this.startOffset = offset;
    }

    @Override
    public final void run() {
        float offset = this.startOffset;
        PostPurchaseActivity pP = this.activity;
        switch (this.step) {
            case 0:
                // Each branch throws if its view has not been assigned.
                View view = pP.stamp;
                if (view != null) {
                    view.setVisibility(0);
                    View view2 = pP.stamp;
                    if (view2 != null) {
                        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view2, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationY", offset, 0.0f));
                        ofPropertyValuesHolder.setDuration(700L);
                        ofPropertyValuesHolder.start();
                        pP.animators.add(ofPropertyValuesHolder);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stamp");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("stamp");
                throw null;
            default:
                View view3 = pP.title;
                if (view3 != null) {
                    view3.setVisibility(0);
                    TextView textView = pP.title;
                    if (textView != null) {
                        ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(textView, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationY", offset, 0.0f));
                        ofPropertyValuesHolder2.setDuration(700L);
                        // The low tension of 0.5 lets the title pass its resting position only
                        // slightly before settling.
                        ofPropertyValuesHolder2.setInterpolator(new OvershootInterpolator(0.5f));
                        ofPropertyValuesHolder2.start();
                        pP.animators.add(ofPropertyValuesHolder2);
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
