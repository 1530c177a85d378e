/*
 * Binder proxy for the ad preloader interface. Each method writes one argument into a parcel from
 * a1 and sends it with C1 under its own transaction code: 18 for setOption, 8 for
 * setPreloadCallback.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.J7_2;
import com.google.android.gms.internal.ads.L7_2;
import com.google.android.gms.internal.ads.Nc;

public final class AdPreloaderProxy extends J7_2 implements AdPreloaderCallback {
    public AdPreloaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdPreloader", 0);
    }

    @Override
    public final void setOption(int option) {
        Parcel data = a1();
        data.writeInt(option);
        C1(data, 18);
    }

    @Override
    public final void setPreloadCallback(Nc preloadCallback) {
        Parcel data = a1();
        L7_2.e(data, preloadCallback);
        C1(data, 8);
    }
}
