/*
 * Receives the result of one app-open ad load started by AppOpenManager.fetchAd. It writes the ad
 * and its load time back into the manager and passes success or failure to the manager's optional
 * SplashAdLoadCallback.
 */
package app.camera;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlin.jvm.internal.Intrinsics;

import app.actions.SplashAdLoadCallback;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        SplashAdLoadCallback splashAdLoadCallback;
        Log.d("AppOpenManager", "fetchAd: ad failed to load - " + loadAdError.getMessage());
        // Clearing isLoading on failure is what lets a later fetchAd start a new attempt; without
        // it every fetchAd would skip.
        this.manager.isLoading = false;
        splashAdLoadCallback = this.manager.callback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(false);
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        SplashAdLoadCallback splashAdLoadCallback;
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("AppOpenManager", "fetchAd: ad loaded successfully");
        this.manager.loadedAd = ad;
        // Load time in epoch milliseconds; isAdAvailable measures the ad's age from this value.
        this.manager.loadTime = new Date().getTime();
        this.manager.isLoading = false;
        splashAdLoadCallback = this.manager.callback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(true);
        }
    }
}
