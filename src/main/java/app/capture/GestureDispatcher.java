package app.capture;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.util.DisplayMetrics;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

/**
 * Dispatches one straight 50 ms swipe. Screen size comes from the owner's service, and the gesture
 * goes to the service passed in.
 */
public final class GestureDispatcher implements Function1 {
    public final int variant;
    public final ServiceHolderM owner;

    public GestureDispatcher(ServiceHolderM serviceHolder, int i) {
        this.variant = i;
        this.owner = serviceHolder;
    }

    // Variant 0 swipes from the middle down to the bottom, the other variant up to the top,
    // each with a random offset of up to 100 pixels.
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        NotchAccessibilityService it = (NotchAccessibilityService) obj;
        ServiceHolderM serviceHolder = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                DisplayMetrics displayMetrics = serviceHolder.service.getResources().getDisplayMetrics();
                float f = displayMetrics.widthPixels;
                float f2 = displayMetrics.heightPixels;
                Path path = new Path();
                // Each coordinate calls a() separately, so every point gets its own offset of a()
                // * 200 - 100. With a() = 0.5 on a 1080 x 2400 screen, the start is (540, 1200).
                float fS = Random.Default.nextFloat() * 200.0f;
                float f3 = (f / 2.0f) + fS;
                float f4 = 100.0f;
                path.moveTo(f3 - f4, ((f2 / 2.0f) + (200.0f * Random.Default.nextFloat())) - f4);
                // The end y is height + a() * 200 - 100, which lies past the bottom edge whenever
                // a() exceeds 0.5.
                path.lineTo(((f / 2.0f) + (Random.Default.nextFloat() * 200.0f)) - f4, ((f2 * 1.0f) + (Random.Default.nextFloat() * 200.0f)) - f4);
                GestureDescription.Builder builder = new GestureDescription.Builder();
                builder.addStroke(new GestureDescription.StrokeDescription(path, 0L, 50L));
                GestureDescription gestureDescriptionBuild = builder.build();
                // No callback is passed, so completion or cancellation is never reported.
                it.dispatchGesture(gestureDescriptionBuild, null, null);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                DisplayMetrics displayMetrics2 = serviceHolder.service.getResources().getDisplayMetrics();
                float f5 = displayMetrics2.widthPixels;
                float f6 = displayMetrics2.heightPixels;
                Path path2 = new Path();
                float fA = Random.Default.nextFloat() * 200.0f;
                float f7 = (f5 / 2.0f) + fA;
                float f8 = 100.0f;
                path2.moveTo(f7 - f8, ((f6 / 2.0f) + (200.0f * Random.Default.nextFloat())) - f8);
                float endX = ((f5 / 2.0f) + (Random.Default.nextFloat() * 200.0f)) - f8;
                float fA2 = (Random.Default.nextFloat() * 200.0f) - f8;
                float f9 = 1.0f;
                // Only the end y is clamped, to at least 1, so the upward swipe never targets a
                // zero or negative row.
                if (fA2 >= 1.0f) {
                    f9 = fA2;
                }
                path2.lineTo(endX, f9);
                GestureDescription.Builder builder2 = new GestureDescription.Builder();
                builder2.addStroke(new GestureDescription.StrokeDescription(path2, 0L, 50L));
                GestureDescription gestureDescriptionBuild2 = builder2.build();
                it.dispatchGesture(gestureDescriptionBuild2, null, null);
                return Unit.INSTANCE;
        }
    }
}
