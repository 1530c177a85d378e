/* Stand-in for SimpleRatingBar's ScaleRatingBar (JitPack only, not served here). */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * No tap scale animation, unlike SimpleRatingBar's.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
