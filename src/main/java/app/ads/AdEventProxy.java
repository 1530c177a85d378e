package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.J7_2;

/**
 * Thin proxy. It passes binder, descriptor and type to the superclass.
 */
public final class AdEventProxy extends J7_2 {
    public AdEventProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
