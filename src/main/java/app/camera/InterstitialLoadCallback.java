/*
 * Load callback that stores the outcome of an interstitial request in the static
 * InterstitialAdManager state and forwards success or failure to a registered
 * SplashAdLoadCallback, if one is set. Both paths clear isLoading.
 */
package app.camera;

import android.util.Log;

import app.actions.SplashAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;
import app.notch.util.InterstitialAdManager;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public InterstitialLoadCallback() {
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("InterstitialAdHelper", "Ad was loaded.");
        // The wall-clock time in milliseconds is recorded together with the loaded ad.
        InterstitialAdManager.loadTime = System.currentTimeMillis();
        InterstitialAdManager.interstitialAd = interstitialAd;
        InterstitialAdManager.isLoading = false;
        // The listener is read once into a local; when none is registered, the result is only
        // logged and stored.
        SplashAdLoadCallback splashAdLoadCallback = InterstitialAdManager.loadCallback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(true);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + error);
        // A failed load also drops any ad held from earlier.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoading = false;
        SplashAdLoadCallback splashAdLoadCallback = InterstitialAdManager.loadCallback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(false);
        }
    }
}
