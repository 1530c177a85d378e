/*
 * Reveals one feature row when posted. The row container fades in while sliding from startOffset
 * to its rest position, its LED icon pops from zero scale, and the label text is announced to
 * accessibility services. Both animators go into the activity's shared animators list.
 */
package app.postpurchase.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;

public final class RowRevealRunner implements Runnable {

    public final RowViews row;
    public final PostPurchaseActivity activity;
    public final float startOffset;

    public RowRevealRunner(RowViews row, PostPurchaseActivity activity, float startOffset) {
        this.row = row;
        this.activity = activity;
        this.startOffset = startOffset;
    }

    @Override
    public final void run() {
        row.container.setVisibility(View.VISIBLE);
        ObjectAnimator rowReveal = ObjectAnimator.ofPropertyValuesHolder(row.container, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationX", this.startOffset, 0.0f));
        rowReveal.setDuration(360L);
        rowReveal.start();
        activity.animators.add(rowReveal);
        ObjectAnimator ledPop = ObjectAnimator.ofPropertyValuesHolder(row.ledOn, PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));
        ledPop.setDuration(380L);
        // Tension 2.5 makes the LED overshoot full size before settling. Its 380 ms runs alongside
        // the 360 ms slide.
        ledPop.setInterpolator(new OvershootInterpolator(2.5f));
        ledPop.start();
        activity.animators.add(ledPop);
        TextView label = row.label;
        // Announcing the label lets screen-reader users hear each feature as it appears, since the
        // row only becomes visible at this point.
        label.announceForAccessibility(label.getText());
    }
}
