package app.welcome;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.prilanix.touchthenotch.ui.onboarding.welcome.WelcomeActivity;

/**
 * Posted by the welcome screen once its entrance animation has nearly ended: kind 0 starts a slow
 * pulse of the notch drawing, kind 1 a slow float of the photo drawing. Both repeat until the
 * screen is destroyed.
 */
public final class DelayedStartRunnable implements Runnable {
    public final WelcomeActivity activity;
    public final int kind;

    public DelayedStartRunnable(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ObjectAnimator animator;
        if (kind == 0) {
            View notch = activity.binding.notchView;
            animator = ObjectAnimator.ofPropertyValuesHolder(notch,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.06f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.06f));
            animator.setDuration(1200);
        } else {
            View photo = activity.binding.photoView;
            float distance = -6f * photo.getResources().getDisplayMetrics().density;
            animator = ObjectAnimator.ofFloat(photo, View.TRANSLATION_Y, 0f, distance);
            animator.setDuration(1600);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        View target = (View) animator.getTarget();
        // Stops with the screen: the views are detached when the activity is destroyed
        target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
        animator.start();
    }
}
