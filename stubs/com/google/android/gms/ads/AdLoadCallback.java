/* Stand-in for Google Mobile Ads' AdLoadCallback (the SDK is not served here). */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** A load through the stand-in fails later on the main thread, as a real load with no fill does. */
    public static void failLater(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill (ads stand-in)")));
    }
}
