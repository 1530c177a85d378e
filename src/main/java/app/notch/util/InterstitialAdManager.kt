/*
 * Caches one interstitial ad in static state and, on each show request, displays it while fresh or
 * starts a single load otherwise. continueAfterAd and navigateWithoutAd share a caller-owned flag,
 * so the splash navigates exactly once, whichever path fires first.
 */
package app.notch.util

import android.app.Activity
import android.content.Context
import app.actions.SplashAdLoadCallback
import app.actions.SplashNavigateAction
import app.camera.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference

/** Holds one cached interstitial ad and the splash screen's wait for it. */
object InterstitialAdManager {
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var isLoading = false
    /**
     * Set from System.currentTimeMillis when an ad is stored, and isAdAvailable measures age from
     * it. A non-null ad with loadTime 0 counts as expired.
     */
    @JvmField var loadTime = 0L
    @JvmField var loadCallback: SplashAdLoadCallback? = null
    @JvmField var pendingCallback: SplashNavigateAction? = null

    /** A loaded ad is usable for four hours, as the app-open ad is. */
    @JvmStatic
    fun isAdAvailable(): Boolean = interstitialAd != null && System.currentTimeMillis() - loadTime < 14400000

    @JvmStatic
    fun load(context: WeakReference<out Context>) {
        if (isLoading || isAdAvailable()) return
        // A collected context returns before isLoading is set, so a later call can still start a
        // load.
        val ctx = context.get() ?: return
        isLoading = true
        InterstitialAd.load(ctx, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdRequest.Builder().build(), InterstitialLoadCallback())
    }

    /** Used where no ad can be shown: the splash goes on at once. */
    @JvmStatic
    fun navigateWithoutAd(done: Ref.BooleanRef, action: SplashNavigateAction) {
        // continueAfterAd clears this straight away, so it is null again once this returns.
        pendingCallback = action
        continueAfterAd(done, action)
    }

    /** Navigates once, however many ad callbacks arrive. */
    @JvmStatic
    fun continueAfterAd(done: Ref.BooleanRef, action: SplashNavigateAction) {
        pendingCallback = null
        // The caller owns done and shares it among every callback that may navigate. The first
        // call flips it and runs the action; later calls only clear pendingCallback.
        if (done.element) return
        done.element = true
        action.invoke()
    }

    /** Shows the cached ad over the activity, or loads one for the next time. */
    @JvmStatic
    fun show(activity: WeakReference<out Activity>) {
        val host = activity.get() ?: return
        val ad = interstitialAd
        // The ad is read into a local so that the check and show use the same instance. A stale or
        // missing ad shows nothing now and only starts a load for the next call.
        if (ad != null && isAdAvailable()) ad.show(host) else load(activity)
    }
}
