/*
 * Sets up process-wide state when the app starts. It stores the running instance in a static field
 * and makes sure AppPrefs has a preference handle before anything reads it. It then starts a
 * Remote Config fetch and, if a permission is missing, pre-caches tutorial videos. After that it
 * applies the saved night mode, seeds a preference when the slot count is zero, and initialises
 * Mobile Ads. Failures in the Remote Config and ads steps are sent to Crashlytics and do not stop
 * startup.
 */
package com.prilanix.touchthenotch;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.notch.util.AppPrefs;
import app.notch.util.NotchUtils;

import app.camera.AppOpenManager;
import app.camera.CacheWarmupJob;
import app.camera.PermissionType;

import app.notch.util.RemoteConfig;

import java.util.ArrayList;

public final class MyApplication extends Application {
    /**
     * Assigned first thing in onCreate, so it stays null until the Application has been created.
     */
    public static MyApplication instance;

    /**
     * Also left null if the ads block below throws before reaching the assignment.
     */
    public AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // The handle is filled only when null, so one set earlier is kept; every later step calls
        // AppPrefs.mPref directly and relies on this.
        if (AppPrefs.mPref == null) {
            AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }

        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
            // 3600 seconds is one hour; fetches inside that window are answered from the cached
            // values.
            settings.setMinimumFetchIntervalInSeconds(3600L);
            remoteConfig.setConfigSettingsAsync(settings.build());
            remoteConfig.fetch();
            remoteConfig.activate();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Only the accessibility tutorial is checked here
        PermissionType tutorialType = PermissionType.ACCESSIBILITY;
        int ordinal = tutorialType.ordinal();
        boolean granted;
        // Ordinal 0 checks the notch service, ordinal 1 checks overlay permission, and any other
        // ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            granted = Settings.canDrawOverlays(this);
        } else {
            granted = NotchUtils.isNotchServiceEnabled(this);
        }
        // Videos are warmed only while the check fails; each job runs in its own IO scope, not
        // tied to any lifecycle. The fallback URL is skipped when null, but the primary job is
        // launched whatever getRemoteVideoUrl returns.
        if (!granted) {
            String secondaryUrl = RemoteConfig.getFallbackVideoUrl(tutorialType);
            if (secondaryUrl != null) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new CacheWarmupJob(this, secondaryUrl, null));
            }
            String primaryUrl = RemoteConfig.getRemoteVideoUrl(tutorialType);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new CacheWarmupJob(this, primaryUrl, null));
        }

        String nightMode = AppPrefs.mPref.getString("night_mode_pref", "-1");
        // The stored string must be numeric or parseInt throws NumberFormatException; -1 is
        // AppCompatDelegate's follow-system mode.
        AppCompatDelegate.setDefaultNightMode(nightMode != null ? Integer.parseInt(nightMode) : -1);

        // Only when getSlotCount() reports zero is 6 written under this key; apply() commits in
        // the background.
        if (AppPrefs.getSlotCount() == 0) {
            SharedPreferences.Editor editor = AppPrefs.mPref.edit();
            editor.putInt("63546lk35j6lk56po", 6);
            editor.apply();
        }

        try{
            // The list is empty, so no device is registered as a test device.
            ArrayList testDeviceIds = new ArrayList();
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
            MobileAds.initialize(this);

            // appOpenManager stays null when the prompt is skipped.
            if(!AppPrefs.shouldSkipPrompt()) appOpenManager = new AppOpenManager(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
