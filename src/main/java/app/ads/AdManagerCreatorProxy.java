/*
 * Client-side binder proxy for the ad manager creator interface: createAdManager packs its
 * arguments into a parcel, sends transaction 2 and returns the raw binder from the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import app.wrapper.WrappedObject;
import com.google.android.gms.internal.ads.J7_2;
import com.google.android.gms.internal.ads.L7_2;
import com.google.android.gms.internal.ads.Qc;

public final class AdManagerCreatorProxy extends J7_2 {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder createAdManager(WrappedObject wrappedObject, AdDimensions adSize, String adUnitId, Qc adapterCreator, int mode) {
        Parcel data = a1();
        L7_2.e(data, wrappedObject);
        L7_2.c(data, adSize);
        data.writeString(adUnitId);
        L7_2.e(data, adapterCreator);
        // The remote side reads parcel fields in write order, so this fixed int must stay between
        // the adapter creator and the mode.
        data.writeInt(261210000);
        data.writeInt(mode);
        Parcel reply = A1(data, 2);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The binder is read before recycling, because a recycled parcel must not be read.
        reply.recycle();
        return readStrongBinder;
    }
}
