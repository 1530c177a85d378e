/*
 * Supplies a ShapeDrawable with a radial glow that fades from the colour to transparent, rebuilt
 * for each new size.
 */
package app.postpurchase.anim;

import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class RadialGlowShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int color;

    public RadialGlowShaderFactory(int color) {
        this.color = color;
    }

    @Override
    public final Shader resize(int width, int height) {
        // The centre sits 5% of the height above the top edge, and the radius is 85% of the larger
        // side. For example, 1000×400 gives centre (500, −20) and radius 850.
        float cy = -height * 0.05f;
        float radius = (width < height ? height : width) * 0.85f;
        return new RadialGradient(width / 2f, cy, radius, color, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }
}
