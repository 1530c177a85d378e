package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.J7_2;

/**
 * Thin proxy. It passes binder, descriptor and type to J7_2 unchanged.
 */
public final class AdEventProxy extends J7_2 {
    public AdEventProxy(IBinder binder, String str, int type) {
        super(binder, str, type);
    }
}
