/*
 * Builds and dispatches one straight-line swipe through the accessibility service passed to
 * invoke, sized from the screen metrics of the holder's service. The start point lies near the
 * screen centre. The end point lies near the bottom or the top edge depending on the variant, and
 * every coordinate carries its own random offset. The stroke lasts 50 ms and no completion
 * callback is registered, so the gesture's success or cancellation is not observed.
 */
package app.capture;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.util.DisplayMetrics;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class GestureDispatcher implements Function1 {
    /**
     * 0 selects the downward swipe; any other value selects the upward one.
     */
    public final int variant;
    public final ScrollActionHolder holder;

    public GestureDispatcher(ScrollActionHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    // Variant 0 swipes from the middle down to the bottom, the other variant up to the top,
    // each with a random offset of up to 100 pixels.
    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The argument must be a NotchAccessibilityService; any other type fails this cast with
        // ClassCastException before the null check runs.
        NotchAccessibilityService service = (NotchAccessibilityService) value;
        ScrollActionHolder holder = this.holder;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(service, "it");
                // Screen size is read from the holder's service, while the gesture is sent through
                // the argument, so size and dispatch come from two separate references.
                DisplayMetrics displayMetrics = holder.service.getResources().getDisplayMetrics();
                float width = displayMetrics.widthPixels;
                float height = displayMetrics.heightPixels;
                Path path = new Path();
                // Each coordinate calls nextFloat() separately, so every point gets its own offset of nextFloat()
                // * 200 - 100. With nextFloat() = 0.5 on a 1080 x 2400 screen, the start is (540, 1200).
                float offsetX = Random.Default.nextFloat() * 200.0f;
                float startX = (width / 2.0f) + offsetX;
                float jitter = 100.0f;
                path.moveTo(startX - jitter, ((height / 2.0f) + (200.0f * Random.Default.nextFloat())) - jitter);
                // The end y is height + nextFloat() * 200 - 100, which lies past the bottom edge whenever
                // nextFloat() exceeds 0.5.
                path.lineTo(((width / 2.0f) + (Random.Default.nextFloat() * 200.0f)) - jitter, ((height * 1.0f) + (Random.Default.nextFloat() * 200.0f)) - jitter);
                GestureDescription.Builder builder = new GestureDescription.Builder();
                // Start time 0 and a 50 ms duration make the stroke begin at once and cover the
                // whole path in 50 ms, a fast fling.
                builder.addStroke(new GestureDescription.StrokeDescription(path, 0L, 50L));
                GestureDescription gesture = builder.build();
                // With a null callback and handler, nothing reports whether the system completed
                // or cancelled the gesture, and the boolean result is ignored as well.
                service.dispatchGesture(gesture, null, null);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(service, "it");
                DisplayMetrics displayMetrics2 = holder.service.getResources().getDisplayMetrics();
                float width2 = displayMetrics2.widthPixels;
                float height2 = displayMetrics2.heightPixels;
                Path path2 = new Path();
                float offsetX2 = Random.Default.nextFloat() * 200.0f;
                float startX2 = (width2 / 2.0f) + offsetX2;
                float jitter2 = 100.0f;
                path2.moveTo(startX2 - jitter2, ((height2 / 2.0f) + (200.0f * Random.Default.nextFloat())) - jitter2);
                float endX = ((width2 / 2.0f) + (Random.Default.nextFloat() * 200.0f)) - jitter2;
                // endY falls between -100 and 100, so the upward stroke ends at or above y = 100.
                float endY = (Random.Default.nextFloat() * 200.0f) - jitter2;
                float clampedEndY = 1.0f;
                // Values below 1 are raised to 1, which keeps the end on screen: nextFloat() = 0.3
                // gives -40, which is clamped to 1, while 0.8 gives 60, which is kept.
                if (endY >= 1.0f) {
                    clampedEndY = endY;
                }
                path2.lineTo(endX, clampedEndY);
                GestureDescription.Builder builder2 = new GestureDescription.Builder();
                builder2.addStroke(new GestureDescription.StrokeDescription(path2, 0L, 50L));
                GestureDescription gesture2 = builder2.build();
                service.dispatchGesture(gesture2, null, null);
                return Unit.INSTANCE;
        }
    }
}
