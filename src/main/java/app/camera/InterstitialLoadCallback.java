package app.camera;

import android.util.Log;

import app.actions.SplashAdLoadCallback;
import app.ads.common.LoadError;
import app.ads.interstitial.FullScreenAd;
import app.ads.interstitial.LoadCallback;
import app.intrinsics.Intrinsics;
import app.notch.util.InterstitialAdManager;

/**
 * Records the result of an interstitial load in InterstitialAdManager and reports it to the splash
 * callback, if one is set.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public InterstitialLoadCallback() {
    }

    @Override
    public final void onAdLoaded(Object obj) {
        FullScreenAd interstitialAd = (FullScreenAd) obj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("InterstitialAdHelper", "Ad was loaded.");
        // The ad and its load time are stored before the callback fires, so the callback already
        // sees the loaded ad.
        InterstitialAdManager.loadTime = System.currentTimeMillis();
        InterstitialAdManager.interstitialAd = interstitialAd;
        InterstitialAdManager.isLoading = false;
        SplashAdLoadCallback splashAdLoadCallback = InterstitialAdManager.loadCallback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(true);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + error);
        // A failed load drops any earlier ad. isLoading is cleared on both outcomes, so another
        // load can start.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoading = false;
        SplashAdLoadCallback splashAdLoadCallback = InterstitialAdManager.loadCallback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(false);
        }
    }
}
