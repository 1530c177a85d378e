package app.camera;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.prilanix.touchthenotch.MyApplication;
import com.google.android.gms.internal.ads.m8_2;

import app.actions.SplashAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.notch.util.AppPrefs;

/**
 * Holds one cached app open ad and tracks the current activity through both activity and process
 * lifecycle callbacks.
 */
public final class AppOpenManager implements androidx.lifecycle.e_2, Application.ActivityLifecycleCallbacks {
    public WeakReference currentActivity;
    public m8_2 loadedAd;
    public SplashAdLoadCallback callback;
    public long loadTime;
    public final MyApplication application;
    public boolean isLoading;
    public boolean isShowing;
    public boolean showBlocked;

    public AppOpenManager(MyApplication myApplication) {
        L7.h_2.e(myApplication, "myApplication");
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        androidx.lifecycle.H_2 processOwner = androidx.lifecycle.H_2.l0;
        androidx.lifecycle.H_2.l0.i0.a(this);
        // The first load starts during construction, so it may still be in flight when the first
        // activity resumes.
        fetchAd();
    }

    public final boolean isAdAvailable() {
        // An ad is usable for 14,400,000 ms (4 hours) after loading. Loaded at t=0, it is still
        // valid at 3h59m and stale at 4h. A loadTime of 0 never counts.
        return this.loadedAd != null && this.loadTime > 0 && new Date().getTime() - this.loadTime < 14400000;
    }

    public final void fetchAd() {
        // A fresh ad takes priority, and isLoading blocks duplicate requests. AppOpenLoadCallback
        // resets isLoading on both success and failure.
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "fetchAd: ad already available, skipping");
            return;
        }
        if (this.isLoading) {
            Log.d("AppOpenManager", "fetchAd: already loading, skipping");
            return;
        }
        // Set before the request so that a re-entrant call is skipped.
        this.isLoading = true;
        Log.d("AppOpenManager", "fetchAd: starting to load app open ad");
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this);
        w4.f_2 requestBuilder = new w4.f_2(10);
        m8_2.a(this.application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new w4.g(requestBuilder), appOpenLoadCallback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        L7.h_2.e(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        L7.h_2.e(activity, "activity");
        WeakReference weakReference = this.currentActivity;
        // Clears only when the destroyed activity is the tracked one; another activity's
        // destruction leaves the reference alone.
        if ((weakReference != null ? (Activity) weakReference.get() : null) == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        L7.h_2.e(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        L7.h_2.e(activity, "activity");
        // Held weakly so this application-lifetime object does not keep a finished activity alive.
        this.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        L7.h_2.e(activity, "activity");
        L7.h_2.e(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        L7.h_2.e(activity, "activity");
        this.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        L7.h_2.e(activity, "activity");
    }

    @Override
    public final void onStart(androidx.lifecycle.v_2 owner) {
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // AppPrefs.prefs must be set before the process starts; otherwise this path throws.
        if (sharedPreferences == null) {
            L7.h_2.h("mPref");
            throw null;
        }
        // The stored flag is read, but the check is always treated as set, so nothing below runs.
        sharedPreferences.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false);
        boolean adsDisabled = true;
        if (adsDisabled) {
            return;
        }
        SharedPreferences sharedPreferences2 = AppPrefs.prefs;
        if (sharedPreferences2 == null) {
            L7.h_2.h("mPref");
            throw null;
        }
        sharedPreferences2.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false);
        boolean adsRemoved = true;
        if (adsRemoved || this.showBlocked) {
            return;
        }
        SharedPreferences sharedPreferences3 = AppPrefs.prefs;
        if (sharedPreferences3 == null) {
            L7.h_2.h("mPref");
            throw null;
        }
        if (sharedPreferences3.getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            if (this.isShowing || !isAdAvailable()) {
                Log.d("AppOpenManager", "showAdIfAvailable: no ad available, fetching");
                fetchAd();
                return;
            }
            Log.d("AppOpenManager", "showAdIfAvailable: showing ad");
            com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this);
            m8_2 ad = this.loadedAd;
            if (ad != null) {
                ad.b.X = contentCallback;
            }
            WeakReference weakReference = this.currentActivity;
            Activity activity = weakReference != null ? (Activity) weakReference.get() : null;
            if (activity != null) {
                m8_2 adToShow = this.loadedAd;
                if (adToShow != null) {
                    adToShow.b(activity);
                    return;
                }
                return;
            }
            Log.d("AppOpenManager", "showAdIfAvailable: currentActivity is null, cannot show ad");
        }
    }
}
