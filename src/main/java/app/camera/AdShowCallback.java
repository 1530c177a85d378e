/*
 * Handles full-screen ad events for two kinds of caller. Dismissal and failure to show both end by
 * running the splash navigation, so the splash flow continues whether or not the ad appeared.
 * Showing only updates state. For kind 0 the manager is reset and a new load is requested. For
 * other kinds the shared interstitial slot in InterstitialAdManager is emptied before control
 * passes to InterstitialAdManager.continueAfterAd.
 */
package app.camera;

import android.util.Log;

import app.actions.SplashNavigateAction;

import app.notch.util.InterstitialAdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * kind 0 targets an AppOpenManager; any other kind goes to InterstitialAdManager with a Ref.BooleanRef
 * target. done must be a SplashNavigateAction, or the cast throws.
 */
public final class AdShowCallback extends FullScreenContentCallback {
    public final Function0 onDone;
    public final int kind;
    public final Object target;

    public AdShowCallback(Object target, Function0 onDone, int kind) {
        this.kind = kind;
        this.target = target;
        this.onDone = onDone;
    }

    /**
     * Kind 0 sets loadedAd to null before calling fetchAd, because fetchAd skips loading while
     * isAdAvailable still sees the old ad. Clearing isShowing and showBlocked returns the manager
     * to its idle state.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        Function0 done = this.onDone;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppOpenManager appOpenManager = (AppOpenManager) target;
                appOpenManager.loadedAd = null;
                appOpenManager.isShowing = false;
                appOpenManager.showBlocked = false;
                appOpenManager.fetchAd();
                ((SplashNavigateAction) done).invoke();
                return;
            default:
                // interstitialAd is not cleared here because onAdShowedFullScreenContent already
                // set it to null when the ad appeared.
                InterstitialAdManager.continueAfterAd((Ref.BooleanRef) target, (SplashNavigateAction) done);
                return;
        }
    }

    /**
     * Kind 0 gets the same reset as on dismissal, plus a log line. For other kinds interstitialAd
     * must be cleared here, because the showed callback never ran.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int kind = this.kind;
        Function0 done = this.onDone;
        Object target = this.target;
        switch (kind) {
            case 0:
                Log.d("AppOpenManager", "showAdIfAvailable(splash): failed to show - " + adError.getMessage());
                AppOpenManager appOpenManager = (AppOpenManager) target;
                appOpenManager.loadedAd = null;
                appOpenManager.isShowing = false;
                appOpenManager.showBlocked = false;
                appOpenManager.fetchAd();
                ((SplashNavigateAction) done).invoke();
                return;
            default:
                Log.d("InterstitialAdHelper", "showAd(splash): failed to show - " + adError.getMessage());
                InterstitialAdManager.interstitialAd = null;
                InterstitialAdManager.continueAfterAd((Ref.BooleanRef) target, (SplashNavigateAction) done);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Object target = this.target;
        // Kind 0 is marked as showing. Other kinds drop the interstitial reference as soon as it
        // is on screen, so later code finds the slot empty.
        switch (this.kind) {
            case 0:
                ((AppOpenManager) target).isShowing = true;
                break;
            default:
                InterstitialAdManager.interstitialAd = null;
                break;
        }
    }
}
