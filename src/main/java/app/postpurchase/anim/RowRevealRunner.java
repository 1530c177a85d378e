package app.postpurchase.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;

/**
 * Reveals one row. The container slides in sideways while fading in, and its LED pops up from zero
 * scale.
 */
public final class RowRevealRunner implements Runnable {

    public final RowViews row;
    public final PostPurchaseActivity activity;
    public final float startOffset;

    public RowRevealRunner(RowViews rowViews, PostPurchaseActivity postPurchaseActivity, float f) {
        this.row = rowViews;
        this.activity = postPurchaseActivity;
        this.startOffset = f;
    }

    @Override
    public final void run() {
        RowViews rowViews = this.row;
        PostPurchaseActivity pP = this.activity;
        rowViews.container.setVisibility(0);
        // startOffset is in pixels. A negative value such as -6dp slides the row in from the left.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(rowViews.container, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationX", this.startOffset, 0.0f));
        ofPropertyValuesHolder.setDuration(360L);
        ofPropertyValuesHolder.start();
        pP.animators.add(ofPropertyValuesHolder);
        ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(rowViews.ledOn, PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));
        ofPropertyValuesHolder2.setDuration(380L);
        // A tension of 2.5, stronger than the badge's 2.0, so the LED visibly overshoots before it
        // settles.
        ofPropertyValuesHolder2.setInterpolator(new OvershootInterpolator(2.5f));
        ofPropertyValuesHolder2.start();
        pP.animators.add(ofPropertyValuesHolder2);
        TextView textView = rowViews.label;
        // Each row is announced as it appears, so screen reader users can follow the sequence.
        textView.announceForAccessibility(textView.getText());
    }
}
