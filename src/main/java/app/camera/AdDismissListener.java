/*
 * Full-screen ad callback that empties the shared InterstitialAdManager.interstitialAd field once
 * the ad is dismissed or fails to show. A successful show leaves the field as it is.
 */
package app.camera;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.notch.util.InterstitialAdManager;

public final class AdDismissListener extends FullScreenContentCallback {
    public AdDismissListener() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
