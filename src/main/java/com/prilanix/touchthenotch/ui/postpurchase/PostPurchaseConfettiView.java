/*
 * Draws 50 colored rectangles per burst, all flying out from a point near the top center of the
 * view. burst builds the particles and starts a 2.5 s ValueAnimator whose update listener is given
 * this view. onDraw paints each particle as a rotated rectangle at its position and alpha. The
 * animator is replaced on each burst and cancelled when the view leaves the window.
 */
package com.prilanix.touchthenotch.ui.postpurchase;

import anim.FrameUpdateListener;

import kotlin.random.Random;

import app.capture.ActionLambda;

import app.postpurchase.anim.Particle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.notch.util.NotchUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Draws a one-off burst of rotating rectangles started by burst().
 */
public final class PostPurchaseConfettiView extends View {
    /**
     * Length of one burst's animation, in milliseconds.
     */
    public final long durationMs = 2500;
    public final float spreadRadius = NotchUtils.dpToPx(460.0f);
    public final float particleSize = NotchUtils.dpToPx(14.0f);
    /**
     * Particle colors, built on first use through getPalette; each particle picks one at random.
     */
    public final Lazy palette = LazyKt.lazy(new ActionLambda(5, this));
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Animator of the current burst; null before the first burst and after detach.
     */
    public ValueAnimator animator;
    /**
     * Reset to zero at the start of each burst.
     */
    public long elapsed;

    public PostPurchaseConfettiView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void burst() {
        // Before layout the size is zero, so a burst then does nothing, not even clearing old
        // particles.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        particles.clear();
        // The origin is the horizontal center, 18% of the way down; e.g. a 1000x2000 view launches
        // from (500, 360).
        float centerX = getWidth() / 2.0f;
        float originY = getHeight() * 0.18f;
        for (int i = 0; i < 50; i++) {
            Random random = Random.Default;
            // The angle spans -180° to 0°, the upper half-circle because screen y grows downward:
            // nextFloat 0.5 gives -90°, straight up, while 0 or 1 give flat left or right.
            float angle = (float) Math.toRadians(random.nextFloat() * 180f - 90f - 90f);
            // Speed is 200 to 400 dp before conversion to pixels.
            float speedDp = 200f + random.nextFloat() * 200f;
            float speed = NotchUtils.dpToPx(speedDp);
            float velocityX = (float) Math.cos(angle) * speed;
            float velocityY = (float) Math.sin(angle) * speed;
            float rotation = random.nextFloat() * 360f;
            // (nextFloat - 0.5) * 720 gives a spin from -360 to +360, in either direction.
            float rotationVelocity = (random.nextFloat() - 0.5f) * 720f;
            int[] palette = getPalette();
            int color = palette[Random.Default.nextInt(palette.length)];

            // Each piece is 5 to 7 dp wide and 8 to 11.5 dp tall.
            float width = NotchUtils.dpToPx(5f + random.nextFloat() * 2f);
            float height = NotchUtils.dpToPx(8f + random.nextFloat() * 3.5f);
            particles.add(new Particle(centerX, originY, velocityX, velocityY, rotation, rotationVelocity, color, width, height));
        }

        // A running burst is cancelled so that only one animator drives the particle list.
        if (animator != null) {
            animator.cancel();
        }
        elapsed = 0;
        ValueAnimator nextAnimator = ValueAnimator.ofFloat(0f, 1f);
        nextAnimator.setDuration(durationMs);
        nextAnimator.addUpdateListener(new FrameUpdateListener(3, this));
        nextAnimator.start();
        animator = nextAnimator;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle particle : particles) {
            paint.setColor(particle.color);
            paint.setAlpha(particle.alpha);
            // Save and restore keep each particle's translation and rotation from carrying over to
            // the next particle.
            canvas.save();
            canvas.translate(particle.posX, particle.posY);
            canvas.rotate(particle.rotation);
            // The rectangle is centered on the translated origin, so it rotates about its own
            // middle.
            canvas.drawRect(
                    -particle.width / 2.0f,
                    -particle.height / 2.0f,
                    particle.width / 2.0f,
                    particle.height / 2.0f,
                    paint);
            canvas.restore();
        }
    }

    private final int[] getPalette() {
        return (int[]) palette.getValue();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view is off the window.
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
    }
}
