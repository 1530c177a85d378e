/*
 * Gives a view a rounded-rectangle outline covering its full bounds with a fixed corner radius.
 * The size is read on each call, so the outline follows the view's current width and height.
 */
package app.camera;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float cornerRadius;

    public RoundedOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outline, "outline");
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.cornerRadius);
    }
}
