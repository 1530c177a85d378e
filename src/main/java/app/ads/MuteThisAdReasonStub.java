/*
 * Holds a primary and a secondary text and serves them in-process through the getters and across a
 * binder through Y3. There, transaction 1 returns the primary text and 2 the secondary.
 * asInterface turns a binder into an AdMuteReason, preferring a local object over a proxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.K7_2;

public final class MuteThisAdReasonStub extends K7_2 implements AdMuteReason {
    public final String primaryText;
    public final String secondaryText;

    public MuteThisAdReasonStub(String primaryText, String secondaryText) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static AdMuteReason asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof AdMuteReason) {
            return (AdMuteReason) queryLocalInterface;
        }
        // Reached when the binder lives in another process or its local interface is not an
        // AdMuteReason.
        return new MuteThisAdReasonProxy(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }

    @Override
    public final boolean Y3(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                // Any code other than 1 or 2 returns false without writing to the reply.
                return false;
            }
            // The no-exception status must come before the string, because the caller reads the
            // reply status first.
            reply.writeNoException();
            reply.writeString(this.secondaryText);
        } else {
            reply.writeNoException();
            reply.writeString(this.primaryText);
        }
        return true;
    }

    @Override
    public final String getPrimaryText() {
        return this.primaryText;
    }

    @Override
    public final String getSecondaryText() {
        return this.secondaryText;
    }
}
