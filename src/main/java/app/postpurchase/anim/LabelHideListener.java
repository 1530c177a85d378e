/*
 * Hides one of the two progress labels once its fade-out animation ends, so a label that has faded
 * to zero alpha is also taken out of view. The step value picks the label: 0 is the unlocking
 * label, and any other value is the percentage label.
 */
package app.postpurchase.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LabelHideListener extends AnimatorListenerAdapter {
    public final int step;
    public final PostPurchaseActivity activity;

    public LabelHideListener(PostPurchaseActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Both branches set INVISIBLE rather than GONE, so the label keeps its layout space and
        // the surrounding layout does not shift during the crossfade. An unset label throws
        // UninitializedPropertyAccessException.
        switch (this.step) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                TextView unlockingLabel = activity.continueLabelUnlocking;
                if (unlockingLabel != null) {
                    unlockingLabel.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                TextView percentLabel = activity.continueLabelPct;
                if (percentLabel != null) {
                    percentLabel.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
                    throw null;
                }
        }
    }
}
