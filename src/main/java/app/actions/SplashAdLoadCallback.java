/*
 * Receives the result of a splash ad load and records it on the SplashActivity, where adKind 0 is
 * the app-open ad and any other value the interstitial. Every path stores LOADED or FAILED and
 * ends by calling evaluateNavigation. A failed app-open load falls back to an interstitial,
 * adopting one already cached or starting a new load.
 */
package app.actions;

import android.content.Context;
import android.util.Log;

import app.camera.LoadState;
import app.notch.util.InterstitialAdManager;
import com.prilanix.touchthenotch.ui.activities.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class SplashAdLoadCallback {

    public final int adKind;
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity, int adKind) {
        this.adKind = adKind;
        this.activity = splashActivity;
    }

    public final void onLoadResult(boolean loaded) {
        LoadState loadState;
        SplashActivity splashActivity = this.activity;
        LoadState status = LoadState.FAILED;
        LoadState loadedStatus = LoadState.LOADED;
        switch (this.adKind) {
            case 0:
                Log.d("SplashActivity", "App-open load result: " + loaded);
                if (loaded) {
                    loadState = loadedStatus;
                } else {
                    loadState = status;
                }
                splashActivity.appOpenStatus = loadState;
                if (!loaded) {
                    // Once the activity has navigated, no fallback is tried; the new status is
                    // only re-evaluated.
                    if (splashActivity.navigated) {
                        splashActivity.evaluateNavigation();
                        return;
                    }
                    if (InterstitialAdManager.isAdAvailable()) {
                        Log.d("SplashActivity", "App-open failed, interstitial already cached — adopting it");
                        splashActivity.interstitialStatus = loadedStatus;
                        splashActivity.evaluateNavigation();
                        return;
                    }
                    Log.d("SplashActivity", "App-open failed, starting interstitial load");
                    // The kind-1 callback is registered before the load starts, so the manager can
                    // report the interstitial result to it.
                    SplashAdLoadCallback splashAdLoadCallback = new SplashAdLoadCallback(splashActivity, 1);
                    InterstitialAdManager.loadCallback = splashAdLoadCallback;
                    // Covers an ad that became available after the check above; the load below
                    // still starts even then.
                    if (InterstitialAdManager.isAdAvailable()) {
                        splashAdLoadCallback.onLoadResult(true);
                    }
                    Context application = splashActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                    InterstitialAdManager.load(new WeakReference<>(application.getApplicationContext()));
                    // Runs at once with the interstitial status unchanged; the kind-1 callback
                    // calls it again when its result arrives.
                    splashActivity.evaluateNavigation();
                    return;
                }
                splashActivity.evaluateNavigation();
                return;
            default:
                Log.d("SplashActivity", "Interstitial load result: " + loaded);
                // status starts as FAILED, so only a true result records LOADED.
                if (loaded) {
                    status = loadedStatus;
                }
                splashActivity.interstitialStatus = status;
                splashActivity.evaluateNavigation();
                return;
        }
    }
}
