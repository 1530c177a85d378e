/*
 * Computes once, at class load, whether the device reports manufacturer "Amazon" with model "AFTM"
 * or "AFTB", and exposes the result as a constant.
 */
package app.ads2;

import android.os.Build;

public abstract class AmazonDevice implements j1.a_2 {
    public static final boolean IS_AMAZON_FIRE_TV;

    static {
        boolean isFireTv = false;
        if ("Amazon".equals(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                isFireTv = true;
            }
        }
        IS_AMAZON_FIRE_TV = isFireTv;
    }
}
