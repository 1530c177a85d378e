package app.camera;

import android.util.Log;

import com.google.android.gms.internal.ads.m8_2;

import app.actions.SplashAdLoadCallback;

import java.util.Date;

/**
 * Receives the outcome of AppOpenManager.fetchAd and always clears isLoading, so a later fetch can
 * retry.
 */
public final class AppOpenLoadCallback extends I4.b_2 {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void b(w4.l_2 loadAdError) {
        SplashAdLoadCallback splashAdLoadCallback;
        Log.d("AppOpenManager", "fetchAd: ad failed to load - " + loadAdError.b);
        this.manager.isLoading = false;
        splashAdLoadCallback = this.manager.callback;
        if (splashAdLoadCallback != null) {
            // Failure leaves any earlier loadedAd untouched and reports false.
            splashAdLoadCallback.onLoadResult(false);
        }
    }

    @Override
    public final void d(Object obj) {
        SplashAdLoadCallback splashAdLoadCallback;
        m8_2 ad = (m8_2) obj;
        L7.h_2.e(ad, "ad");
        Log.d("AppOpenManager", "fetchAd: ad loaded successfully");
        // The ad and its timestamp are stored before notifying, so the callback already sees
        // isAdAvailable() as true.
        this.manager.loadedAd = ad;
        this.manager.loadTime = new Date().getTime();
        this.manager.isLoading = false;
        splashAdLoadCallback = this.manager.callback;
        if (splashAdLoadCallback != null) {
            splashAdLoadCallback.onLoadResult(true);
        }
    }
}
