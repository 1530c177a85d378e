/*
 * Splash screen that waits up to six seconds for ad loads before moving on. Two states are read
 * from the fields appOpenStatus and interstitialStatus, together with timerElapsed, which
 * timeoutRunnable sets. These fields are public, so other objects can change them.
 * evaluateNavigation re-reads all three each time it runs and picks one of four actions. The
 * navigated flag ensures that at most one navigation path proceeds. cleanupCallbacks cancels the
 * timer and detaches this activity from both ad managers. Users who skip slots, and runs with no
 * app-open manager, navigate at once.
 */
package com.prilanix.touchthenotch.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.actions.SplashAdLoadCallback
import app.actions.SplashNavigateAction
import app.camera.AdShowCallback
import app.camera.LoadState
import app.camera.NavAction
import app.notch.util.AppPrefs
import app.notch.util.InterstitialAdManager
import com.prilanix.touchthenotch.MyApplication
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.onboarding.welcome.WelcomeActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref

class SplashActivity : AppCompatActivity() {

    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Set before any show or navigate step begins; evaluateNavigation returns early once it is
     * true, so late load callbacks or the timer cannot start a second navigation.
     */
    @JvmField var navigated = false
    
    @JvmField var appOpenStatus = LoadState.PENDING
    @JvmField var interstitialStatus = LoadState.PENDING
    var timerElapsed = false

    // Fires when the splash stops waiting for ads to load
    private val timeoutRunnable = Runnable {
        timerElapsed = true
        evaluateNavigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // Guard: if onboarding not marked complete, check if user already has slots
        if (!AppPrefs.mPref.getBoolean("0nb04rd1ng_c0mpl3t3d", false) && AppPrefs.getSlotCount() > 0) {
            val editor = AppPrefs.mPref.edit()
            editor.putBoolean("0nb04rd1ng_c0mpl3t3d", true)
            editor.apply()
        }

        // If onboarding not completed, go to onboarding
        if (!AppPrefs.mPref.getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            Log.d("SplashActivity", "Onboarding not completed, navigating to WelcomeActivity")
            navigateToNextScreen()
            return
        }

        // Entry animations
        val icon: ImageView = findViewById(R.id.splashIcon)
        val appName: TextView = findViewById(R.id.splashAppName)
        val tagline: TextView = findViewById(R.id.splashTagline)
        val spinner: ProgressBar = findViewById(R.id.splashSpinner)

        icon.animate().alpha(1f).setDuration(400L).start()
        appName.animate().alpha(1f).setDuration(400L).setStartDelay(400).start()
        tagline.animate().alpha(1f).setDuration(400L).setStartDelay(600).start()
        spinner.animate().alpha(1f).setDuration(400L).setStartDelay(800).start()

        val app = application as MyApplication
        val appOpenManager = app.appOpenManager

        Log.d("SplashActivity", "onCreate: appOpenManager=$appOpenManager, isPurchased=${AppPrefs.shouldSkipSlots}")

        // premium users or no manager → navigate immediately
        if (AppPrefs.shouldSkipSlots || appOpenManager == null) {
            Log.d("SplashActivity", "Skipping splash - premium or no ad manager")
            navigateToNextScreen()
            return
        }

        // Reset to false in onDestroy and in the branches that skip showing the app-open ad.
        appOpenManager.showBlocked = true
        
        // Timeout after which the splash stops waiting for ad loads
        handler.postDelayed(timeoutRunnable, 6000L)

        // Receives the app open ad load result
        val loadCallback = SplashAdLoadCallback(this, 0)
        appOpenManager.callback = loadCallback

        // App open ad already loaded
        if (appOpenManager.isAdAvailable()) {
            // The load callback runs synchronously here when an ad is already loaded, and that can
            // already lead to navigation, hence the navigated check right after.
            loadCallback.onLoadResult(true)
        }

        // Still navigated after synchronous check above?
        if (navigated) return

        // Start loading the app open ad
        appOpenManager.fetchAd()
        
        // Evaluates once after starting the fetch in case the states already decide an action.
        // Otherwise it returns WAIT and the callbacks or the timer trigger the next evaluation.
        evaluateNavigation()
    }

    /**
     * Decides which ad, if any, to show before navigating.
     */
    fun evaluateNavigation() {
        if (navigated) return

        // Branch order matters. For example, appOpen PENDING with interstitial LOADED and the
        // timer still running gives WAIT, because the !timerElapsed branch comes before the
        // interstitial check. Six seconds later the same state gives SHOW_INTERSTITIAL. A LOADED
        // app-open status wins whatever the timer says. FAILED with PENDING waits until the timer
        // fires, then gives NAVIGATE.
        val action = when {
            // App ad loaded → show it
            appOpenStatus == LoadState.LOADED -> NavAction.SHOW_APP_OPEN

            // App ad failed, interstitial ready → show interstitial
            appOpenStatus == LoadState.FAILED && interstitialStatus == LoadState.LOADED -> NavAction.SHOW_INTERSTITIAL

            // Both failed → navigate normally
            appOpenStatus == LoadState.FAILED && interstitialStatus == LoadState.FAILED -> NavAction.NAVIGATE

            // Neither decided yet, timer hasn't fired
            !timerElapsed -> NavAction.WAIT

            // Timer fired, no app ad loaded, maybe interstitial loaded
            interstitialStatus == LoadState.LOADED -> NavAction.SHOW_INTERSTITIAL
            
            else -> NavAction.NAVIGATE
        }

        Log.d("SplashActivity", "evaluate: appOpen=$appOpenStatus, interstitial=$interstitialStatus, timer=$timerElapsed -> $action")

        when (action) {
            NavAction.SHOW_APP_OPEN -> showAppOpenAndNavigate()
            NavAction.SHOW_INTERSTITIAL -> showInterstitialAndNavigate()
            NavAction.NAVIGATE -> {
                navigated = true
                cleanupCallbacks()
                navigateToNextScreen()
            }
            NavAction.WAIT -> {
                // wait for callbacks
            }
        }
    }

    /**
     * Marks navigation as taken and clears callbacks before showing anything. If the ad is already
     * showing or no longer available, it unblocks the manager, starts a fresh fetch and navigates
     * through the action directly.
     */
    private fun showAppOpenAndNavigate() {

        // Ensure activity isn't destroyed before we try to navigate or start another activity
        if (isFinishing || isDestroyed) {
            Log.d("SplashActivity", "showAppOpenAndNavigate: activity finishing/destroyed, skipping")
            navigated = true
            cleanupCallbacks()
            return
        }

        navigated = true
        cleanupCallbacks()

        val app = application as MyApplication
        val appOpenManager = app.appOpenManager
        if (appOpenManager == null) {
            navigateToNextScreen()
            return
        }

        val action = SplashNavigateAction(this, 0)
        if (!isFinishing && !isDestroyed) {
            if (!appOpenManager.isShowing && appOpenManager.isAdAvailable()) {
                Log.d("AppOpenManager", "showAdIfAvailable(splash): showing ad")
                val callback = AdShowCallback(appOpenManager, action, 0)
                val appOpenAd = appOpenManager.loadedAd
                // The AdShowCallback receives the navigate action, so the move to the next screen
                // happens from the ad's full-screen callbacks rather than here.
                appOpenAd?.setFullScreenContentCallback(callback)
                appOpenAd?.show(this)
            } else {
                Log.d("AppOpenManager", "showAdIfAvailable(splash): no ad available, navigating")
                appOpenManager.showBlocked = false
                appOpenManager.fetchAd()
                action.invoke()
            }
        } else {
            Log.d("AppOpenManager", "showAdIfAvailable(splash): activity finishing/destroyed, skipping")
            appOpenManager.showBlocked = false
            action.invoke()
        }
    }

    /**
     * Same pattern for the interstitial. One BooleanRef is handed both to the show callback and to
     * every navigateWithoutAd fallback.
     */
    private fun showInterstitialAndNavigate() {

        // Ensure activity isn't destroyed before we try to open another
        if (isFinishing || isDestroyed) {
            Log.d("SplashActivity", "showInterstitialAndNavigate: activity finishing/destroyed, skipping")
            navigated = true
            cleanupCallbacks()
            return
        }

        navigated = true
        cleanupCallbacks()

        val action = SplashNavigateAction(this, 1)

        val done = Ref.BooleanRef()

        if (!isFinishing && !isDestroyed) {
            val loadedAd = InterstitialAdManager.interstitialAd
            if (loadedAd != null) {
                try {
                    loadedAd.setFullScreenContentCallback(AdShowCallback(done, action, 1))
                    loadedAd.show(this)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    InterstitialAdManager.navigateWithoutAd(done, action)
                }
            } else {
                InterstitialAdManager.navigateWithoutAd(done, action)
            }
        } else {
            InterstitialAdManager.navigateWithoutAd(done, action)
        }
    }

    /**
     * Reads the preference flag at call time to choose between MainActivity and WelcomeActivity.
     * CLEAR_TASK with NEW_TASK replaces the whole task, so back cannot return to the splash.
     */
    fun navigateToNextScreen() {
        val intent = if (AppPrefs.mPref.getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, WelcomeActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Called from several paths and again from onDestroy. Repeating it only re-removes the timer
     * and re-clears the two callback references.
     */
    fun cleanupCallbacks() {
        handler.removeCallbacks(timeoutRunnable)
        // Clear the callbacks the ad managers hold for this activity
        val app = application as? MyApplication
        app?.appOpenManager?.callback = null
        InterstitialAdManager.pendingCallback = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanupCallbacks()
        val app = application as? MyApplication
        // Releases the block set in onCreate so the app-open manager is not left blocked after the
        // splash is gone.
        app?.appOpenManager?.showBlocked = false
    }
}
