package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.J7_2;

/**
 * Thin proxy. It passes binder, descriptor and type to the superclass.
 */
public final class AdServiceProxy extends J7_2 implements IInterface {

    public AdServiceProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
