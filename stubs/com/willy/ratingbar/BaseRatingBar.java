/*
 * Stand-in for SimpleRatingBar's BaseRatingBar (JitPack only, not served here): a row of five
 * placeholder stars (a solid round shape each, amber when rated, grey when not) whose rating
 * follows a tap's position; listeners hear each change.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    private static final int RATED_COLOR = 0xFFFFB300;
    private static final int UNRATED_COLOR = 0xFFBDBDBD;

    private int numStars = 5;
    private float rating;
    private OnRatingChangeListener listener;

    /**
     * The srb_ attributes in attrs are not read: the bar always has five stars and starts at
     * rating 0, whereas SimpleRatingBar takes its star count, rating, step size and drawables from
     * the layout.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOrientation(HORIZONTAL);
        // Equal cells, so that the nth fifth of the row is the nth star.
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        int padding = size / 8;
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            star.setImageDrawable(shape);
            addView(star, new LayoutParams(size, size));
        }
        showRating();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(numStars, value));
        showRating();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            ((GradientDrawable) star.getDrawable()).setColor(i < rating ? RATED_COLOR : UNRATED_COLOR);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setRating((float) Math.ceil(event.getX() * numStars / getWidth()), true);
            performClick();
        }
        return true;
    }
}
