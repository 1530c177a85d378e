package app.camera;

import android.util.Log;

import app.actions.SplashNavigateAction;

import app.notch.util.InterstitialAdManager;

/**
 * kind 0 targets an AppOpenManager; any other kind goes to InterstitialAdManager with an L7.m_2
 * target. done must be a SplashNavigateAction, or the cast throws.
 */
public final class AdShowCallback extends w4.u_2 {
    public final K7.a_2 onDone;
    public final int kind;
    public final Object target;

    public AdShowCallback(Object target, K7.a_2 onDone, int kind) {
        this.kind = kind;
        this.target = target;
        this.onDone = onDone;
    }

    @Override
    public final void a() {
        int i = this.kind;
        K7.a_2 done = this.onDone;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppOpenManager appOpenManager = (AppOpenManager) obj;
                // Clearing the ad first is required: fetchAd skips loading while isAdAvailable()
                // is still true.
                appOpenManager.loadedAd = null;
                appOpenManager.isShowing = false;
                appOpenManager.showBlocked = false;
                // The reload starts before navigation continues, so the next ad loads in the
                // background.
                appOpenManager.fetchAd();
                ((SplashNavigateAction) done).b();
                return;
            default:
                InterstitialAdManager.continueAfterAd((L7.m_2) obj, (SplashNavigateAction) done);
                return;
        }
    }

    @Override
    public final void c(w4.a_2 adError) {
        int i = this.kind;
        K7.a_2 done = this.onDone;
        Object obj = this.target;
        switch (i) {
            case 0:
                Log.d("AppOpenManager", "showAdIfAvailable(splash): failed to show - " + adError.b);
                AppOpenManager appOpenManager = (AppOpenManager) obj;
                // A failed show resets the same state as the other path, so the next fetch is not
                // blocked.
                appOpenManager.loadedAd = null;
                appOpenManager.isShowing = false;
                appOpenManager.showBlocked = false;
                appOpenManager.fetchAd();
                ((SplashNavigateAction) done).b();
                return;
            default:
                Log.d("InterstitialAdHelper", "showAd(splash): failed to show - " + adError.b);
                // The failed interstitial is dropped so it is not offered again.
                InterstitialAdManager.interstitialAd = null;
                InterstitialAdManager.continueAfterAd((L7.m_2) obj, (SplashNavigateAction) done);
                return;
        }
    }

    @Override
    public final void e() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((AppOpenManager) obj).isShowing = true;
                break;
            default:
                // The interstitial is cleared as soon as it shows, so it cannot be shown twice.
                InterstitialAdManager.interstitialAd = null;
                break;
        }
    }
}
