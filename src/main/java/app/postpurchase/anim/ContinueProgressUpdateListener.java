/*
 * Applies each frame of a value animation to the post-purchase continue button, either as
 * percentage text or as a tint on the fill.
 */
package app.postpurchase.anim;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;

/**
 * The continue button while it fills: kind 0 writes the count (0 to 99) as "NN%" in the percentage
 * label; kinds 1 and 2 (the colour ease and the flash) tint the fill with the animated colour.
 */
public final class ContinueProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PostPurchaseActivity activity;
    public final int kind;

    public ContinueProgressUpdateListener(PostPurchaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as produced by ofInt or ofArgb. For kind 0, a
        // value of 7 gives "07%". For the other kinds the integer is used as an ARGB colour.
        int value = (Integer) animation.getAnimatedValue();
        if (kind == 0) {
            activity.continueLabelPct.setText(String.format("%02d%%", value));
        } else {
            activity.continueFill.setBackgroundTintList(ColorStateList.valueOf(value));
        }
    }
}
