/*
 * Keeps at most one loaded app-open ad for the application and tracks the foreground activity.
 * Construction registers for activity callbacks and process lifecycle events, then immediately
 * starts a load. AppOpenLoadCallback fills loadedAd and loadTime and clears isLoading, while
 * AdShowCallback clears the ad and calls fetchAd again after use. The activity callbacks keep a
 * weak reference to the latest started or resumed activity, so there is an activity to show on
 * without keeping a destroyed one alive.
 */
package app.camera;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.prilanix.touchthenotch.MyApplication;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

import app.actions.SplashAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.notch.util.AppPrefs;

public final class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a finished activity can still be collected. It is null before any activity starts
     * and after the tracked one is destroyed.
     */
    public WeakReference currentActivity;
    public AppOpenAd loadedAd;
    /**
     * Optional listener told the outcome of each load; when it is null, results are only stored.
     */
    public SplashAdLoadCallback callback;
    public long loadTime;
    public final MyApplication application;
    /**
     * Set only by fetchAd and cleared by AppOpenLoadCallback on either outcome; it prevents
     * overlapping loads.
     */
    public boolean isLoading;
    public boolean isShowing;
    /**
     * Cleared by AdShowCallback after a kind 0 ad closes or fails to show.
     */
    public boolean showBlocked;

    public AppOpenManager(MyApplication myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    /**
     * An ad is usable only within 14,400,000 ms (four hours) of loading. For an ad loaded at time
     * t, the check passes at t + 14,399,999 and fails from t + 14,400,000 on. A loadTime of 0
     * means nothing has loaded yet.
     */
    public final boolean isAdAvailable() {
        return this.loadedAd != null && this.loadTime > 0 && new Date().getTime() - this.loadTime < 14400000;
    }

    /**
     * Does nothing while a fresh ad is held or a load is in flight, so repeated calls start at
     * most one request. An ad older than four hours counts as unavailable and is replaced by a new
     * load.
     */
    public final void fetchAd() {
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "fetchAd: ad already available, skipping");
            return;
        }
        if (this.isLoading) {
            Log.d("AppOpenManager", "fetchAd: already loading, skipping");
            return;
        }
        this.isLoading = true;
        Log.d("AppOpenManager", "fetchAd: starting to load app open ad");
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AppOpenAd.load(this.application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", requestBuilder.build(), appOpenLoadCallback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference weakReference = this.currentActivity;
        // Clears the reference only when the destroyed activity is the tracked one, so destroying
        // a background activity does not drop the current one.
        if ((weakReference != null ? (Activity) weakReference.get() : null) == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both resumed and started record the activity, so the reference follows the latest
        // foreground one.
        this.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Runs when the process as a whole comes to the foreground, through the ProcessLifecycleOwner
     * observer added in the constructor.
     */
    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        SharedPreferences sharedPreferences = AppPrefs.mPref;
        // AppPrefs.mPref must be set before the process starts; otherwise this path throws.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // The stored flag is read, but the check is always treated as set, so nothing below runs.
        sharedPreferences.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false);
        boolean adsDisabled = true;
        if (adsDisabled) {
            return;
        }
        SharedPreferences sharedPreferences2 = AppPrefs.mPref;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        sharedPreferences2.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false);
        boolean adsRemoved = true;
        if (adsRemoved || this.showBlocked) {
            return;
        }
        SharedPreferences sharedPreferences3 = AppPrefs.mPref;
        if (sharedPreferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        if (sharedPreferences3.getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            if (this.isShowing || !isAdAvailable()) {
                Log.d("AppOpenManager", "showAdIfAvailable: no ad available, fetching");
                fetchAd();
                return;
            }
            Log.d("AppOpenManager", "showAdIfAvailable: showing ad");
            FullScreenContentCallback contentCallback = new FullScreenContentCallback() { };
            AppOpenAd ad = this.loadedAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(contentCallback);
            }
            WeakReference weakReference = this.currentActivity;
            Activity activity = weakReference != null ? (Activity) weakReference.get() : null;
            if (activity != null) {
                AppOpenAd adToShow = this.loadedAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                    return;
                }
                return;
            }
            Log.d("AppOpenManager", "showAdIfAvailable: currentActivity is null, cannot show ad");
        }
    }
}
