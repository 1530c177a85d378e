package app.camera;

import app.ads.common.AdError;
import app.ads.common.ContentCallback;
import app.notch.util.InterstitialAdManager;

/**
 * The stored ad is released after it is dismissed or fails to show, so one ad is never shown
 * twice.
 */
public final class AdDismissListener extends ContentCallback {
    public AdDismissListener() {
    }

    @Override
    public final void onAdDismissed() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShow(AdError error) {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdShown() {
    }
}
