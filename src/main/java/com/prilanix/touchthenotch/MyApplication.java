package com.prilanix.touchthenotch;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.adconfig.AdRequestConfig;

import app.ads.AdsManager;

import app.common.FetchSettings;

import app.compat.EventLogger;

import app.config.ConfigConstants;

import app.coroutines.CoroutineLauncher;
import app.coroutines.Dispatchers;

import app.crash.CrashReporter;

import app.errors.UnmatchedBranchException;

import app.notch.util.AccessibilityHelper;
import app.notch.util.AppPrefs;
import app.notch.util.ConfigProvider;
import app.notch.util.TutorialResources;

import app.camera.AppOpenManager;
import app.camera.CacheWarmupJob;
import app.camera.PermissionType;

import app.preferences.PreferenceSource;

import app.notch.util.RemoteConfig;

import app.tasks.ConfigCallable;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

/**
 * Application entry point. The static instance is assigned only in onCreate, so it is null before
 * the application has been created.
 */
public final class MyApplication extends Application {
    public static MyApplication instance;

    public AppOpenManager adHelper;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // The later steps in this method read AppPrefs.mPref. It is filled only when nothing has
        // set it yet.
        if (AppPrefs.mPref == null) {
            AppPrefs.mPref = PreferenceSource.getDefaultPreferences(getApplicationContext());
        }

        // A failure in the remote config setup is recorded and does not stop the rest of startup.
        try {
            RemoteConfig rc = ConfigProvider.get();
            FetchSettings settings = new FetchSettings(0);
            int[] codes = ConfigConstants.CODES;
            // 3600L seconds means at most one fetch per hour.
            settings.minimumFetchIntervalSeconds = 3600L;
            FetchSettings appliedSettings = new FetchSettings(0);
            appliedSettings.minimumFetchIntervalSeconds = settings.minimumFetchIntervalSeconds;
            c_2.c(new ConfigCallable(rc, 1, appliedSettings), rc.executor);
            rc.fetch();
            rc.activate();
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }

        // Only the accessibility tutorial is checked here
        PermissionType tutorialType = (new PermissionType[]{PermissionType.ACCESSIBILITY})[0];
        int ordinal = tutorialType.ordinal();
        boolean granted;
        // Ordinal 0 checks the accessibility service and ordinal 1 checks overlay permission. Any
        // other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnmatchedBranchException(0, 0);
            }
            granted = Settings.canDrawOverlays(this);
        } else {
            granted = AccessibilityHelper.isServiceEnabled(this);
        }
        // The cache warm-up runs only while the permission is missing. A null secondary URL is
        // skipped, but the primary URL is always launched.
        if (!granted) {
            String secondaryUrl = TutorialResources.getSecondaryUrl(tutorialType);
            if (secondaryUrl != null) {
                CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.IO), null, null,
                        new CacheWarmupJob(this, secondaryUrl, null), 3);
            }
            String primaryUrl = TutorialResources.getPrimaryUrl(tutorialType);
            CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.IO), null, null,
                    new CacheWarmupJob(this, primaryUrl, null), 3);
        }

        String nightMode = AppPrefs.mPref.getString("night_mode_pref", "-1");
        // This is outside any try block, so a stored value that is not an int makes
        // Integer.parseInt throw here.
        EventLogger.setDefaultNightMode(nightMode != null ? Integer.parseInt(nightMode) : -1);

        // A slot count of 0 is replaced by storing 6.
        if (AppPrefs.getSlotCount() == 0) {
            SharedPreferences.Editor editor = AppPrefs.mPref.edit();
            editor.putInt("63546lk35j6lk56po", 6);
            editor.apply();
        }

        try{
            ArrayList serverClicksList = new ArrayList();
            AdRequestConfig adListener = new AdRequestConfig(serverClicksList);

            AdsManager manager = AdsManager.getInstance();
            // The config is swapped under manager.lock. When a client already exists, a null
            // previous config makes getClass throw.
            synchronized (manager.lock) {
                AdRequestConfig previous = manager.requestConfig;
                manager.requestConfig = adListener;
                if (manager.client != null) {
                    previous.getClass();
                }
            }
            AdsManager.getInstance().loadAds(this, null);

            // adHelper stays null when the prompt is skipped.
            if(!AppPrefs.shouldSkipPrompt()) adHelper = new AppOpenManager(this);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

}
