package anim;

import android.animation.ValueAnimator;

import app.notch.util.NotchUtils;
import app.postpurchase.anim.Particle;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseConfettiView;

/**
 * Frame step of an animation by kind; kind 3 (the only one the code starts) moves the confetti of
 * a PostPurchaseConfettiView: each particle flies on its velocity, falls under gravity, spins, and
 * all fade out over the last 30% of the burst; then the view redraws.
 */
public final class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FrameUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PostPurchaseConfettiView view = (PostPurchaseConfettiView) target;
        long now = animation.getCurrentPlayTime();
        float seconds = (now - view.elapsed) / 1000f;
        view.elapsed = now;
        float gravity = NotchUtils.dpToPx(900f);
        float fraction = animation.getAnimatedFraction();
        int alpha = fraction < 0.7f ? 255 : (int) (255 * Math.max(0f, 1f - fraction) / 0.3f);
        for (Particle particle : view.particles) {
            particle.velocityY += gravity * seconds;
            particle.posX += particle.velocityX * seconds;
            particle.posY += particle.velocityY * seconds;
            particle.rotation += particle.rotationSpeed * seconds;
            particle.alpha = alpha;
        }
        view.invalidate();
    }
}
