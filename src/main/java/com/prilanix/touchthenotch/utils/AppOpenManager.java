/*
 * Tracks the latest started or resumed activity through the activity callbacks and, on a lifecycle
 * ON_START event, shows a cached app-open ad over MainActivity or requests a new one. onStart
 * depends on currentActivity having been set by onActivityStarted or onActivityResumed. appOpenAd,
 * loadTime and isShowingAd are read here but never assigned in this class beyond their initial
 * values.
 */
package com.prilanix.touchthenotch.utils;

import ads.AdGate;
import ads.AppOpenContentCallback;
import ads.AppOpenLoadCallback;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.prilanix.touchthenotch.MyApplication;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public MyApplication application;
    public WeakReference<Activity> currentActivity;
    public long loadTime;
    public boolean isShowingAd = false;

    public final void loadAd() {
        // A loaded ad is reused for up to four hours.
        if (appOpenAd != null) {
            // Integer division truncates, so 3h59m (14,340,000 ms) gives 3 and the ad is kept,
            // while exactly 4h gives 4 and a new load starts.
            long dateDifference = new Date().getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            long numHours = dateDifference / numMilliSecondsPerHour;
            if (numHours < 4)
                return;
        }
        // Each request gets a new callback that receives this manager.
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest.Builder request = new AdRequest.Builder();
        AdRequest adRequest = request.build();
        AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if(!AdGate.isAdsDisabled()) {
            // The weak reference may be null after onActivityDestroyed, or cleared by the garbage
            // collector.
            Activity currentActivityLocal = currentActivity != null ? currentActivity.get() : null;
            // Other activities neither show nor load an ad.
            if (currentActivityLocal instanceof MainActivity) {
                // An ad already showing, no ad, or an ad aged 4h or more all fall through to
                // loadAd, which only requests when the ad is absent or stale.
                if (!isShowingAd && appOpenAd != null) {
                    long dateDifference = new Date().getTime() - loadTime;
                    long numMilliSecondsPerHour = 3600000;
                    long numHours = dateDifference / numMilliSecondsPerHour;
                    if (numHours < 4) {
                        // The content callback is attached before show so it gets this manager for
                        // the full-screen events.
                        AppOpenContentCallback fullScreenContentCallback = new AppOpenContentCallback(this);
                        if (appOpenAd != null) {
                            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        }
                        if (currentActivity != null) {
                            Activity activity = currentActivity.get();
                            // If the activity was collected, it returns without showing or
                            // loading.
                            if (activity == null)
                                return;
                            AppOpenAd localRef = appOpenAd;
                            if (localRef != null) {
                                localRef.show(activity);
                            }
                        }
                        // Returning here keeps loadAd from running after a show.
                        return;
                    }
                }

                loadAd();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed overwrite the reference, so it follows the foreground activity.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroying any activity clears the reference, even one that is not current.
        currentActivity = null;
    }
}
