package app.actions;

import android.content.Context;
import android.util.Log;

import app.camera.LoadState;
import app.notch.util.InterstitialAdManager;
import com.prilanix.touchthenotch.ui.activities.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Ad load callback for the splash screen. adKind 0 handles the app-open ad; any other value
 * handles the interstitial. Every result stores a LoadState and ends in evaluateNavigation.
 */
public final class SplashAdLoadCallback {

    public final int adKind;
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity, int i) {
        this.adKind = i;
        this.activity = splashActivity;
    }

    public final void onLoadResult(boolean z) {
        LoadState loadState;
        SplashActivity splashActivity = this.activity;
        LoadState loadState2 = LoadState.FAILED;
        LoadState loadState3 = LoadState.LOADED;
        switch (this.adKind) {
            case 0:
                int i = SplashActivity.NO_FLAGS;
                Log.d("SplashActivity", "App-open load result: " + z);
                if (z) {
                    loadState = loadState3;
                } else {
                    loadState = loadState2;
                }
                splashActivity.appOpenStatus = loadState;
                // When the app-open ad fails before navigation, the interstitial becomes the
                // fallback. A cached interstitial is adopted as loaded rather than requested
                // again.
                if (!z) {
                    if (splashActivity.navigated) {
                        splashActivity.evaluateNavigation();
                        return;
                    }
                    if (InterstitialAdManager.isAdAvailable()) {
                        Log.d("SplashActivity", "App-open failed, interstitial already cached — adopting it");
                        splashActivity.interstitialStatus = loadState3;
                        splashActivity.evaluateNavigation();
                        return;
                    }
                    Log.d("SplashActivity", "App-open failed, starting interstitial load");
                    // The callback is registered before load starts, so the load's result reaches
                    // this activity. If an ad is available by then, success is reported
                    // immediately.
                    SplashAdLoadCallback splashAdLoadCallback = new SplashAdLoadCallback(splashActivity, 1);
                    InterstitialAdManager.loadCallback = splashAdLoadCallback;
                    if (InterstitialAdManager.isAdAvailable()) {
                        splashAdLoadCallback.onLoadResult(true);
                    }
                    Context application = splashActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                    // load receives the application context, not the activity, wrapped in a
                    // WeakReference.
                    InterstitialAdManager.load(new WeakReference<>(application.getApplicationContext()));
                    // Runs right after the load is started, while interstitialStatus still holds
                    // its earlier value.
                    splashActivity.evaluateNavigation();
                    return;
                }
                splashActivity.evaluateNavigation();
                return;
            default:
                int i2 = SplashActivity.NO_FLAGS;
                Log.d("SplashActivity", "Interstitial load result: " + z);
                if (z) {
                    loadState2 = loadState3;
                }
                splashActivity.interstitialStatus = loadState2;
                splashActivity.evaluateNavigation();
                return;
        }
    }
}
