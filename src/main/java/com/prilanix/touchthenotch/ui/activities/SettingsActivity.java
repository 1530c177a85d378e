/*
 * Screen that hosts the settings layout and applies two preference changes as they happen: night
 * mode and app language. onCreate makes sure AppPrefs.mPref is set before registering this
 * activity as a listener on the default preferences. onDestroy unregisters it, so changes are
 * applied only while the activity exists. The toolbar is wired only when the layout contains one.
 */
package com.prilanix.touchthenotch.ui.activities;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import listeners.ItemClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.notch.util.AppPrefs;

import com.prilanix.touchthenotch.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Locale;

public final class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // onSharedPreferenceChanged reads AppPrefs.mPref and throws if it is still null, so it is
        // filled here first.
        if (AppPrefs.mPref == null) {
            AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }

        // Register listener to apply night mode and language changes in real-time
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener stays registered until onDestroy, so a change made while the screen is
        // stopped is applied too.
        prefs.registerOnSharedPreferenceChangeListener(this);

        // ── Back button ───────────────────────────────────────────────────────
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout the screen still opens, just with no back arrow or
        // title.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            setTitle(getString(R.string.settings));
            toolbar.setNavigationOnClickListener(new ItemClickListener(4, this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // areEqual compares safely when key is null, which SharedPreferences can pass when
        // preferences are cleared.
        if (Intrinsics.areEqual(key, "night_mode_pref")) {
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            String nightMode = prefs.getString("night_mode_pref", "-1");
            // Stored values are numeric strings parsed straight into the night mode constants. The
            // default "-1" is MODE_NIGHT_FOLLOW_SYSTEM and "2" is MODE_NIGHT_YES. A non-numeric
            // value makes parseInt throw NumberFormatException.
            int modeInt = nightMode == null ? -1 : Integer.parseInt(nightMode);
            AppCompatDelegate.setDefaultNightMode(modeInt);
        } else if (Intrinsics.areEqual(key, "l2j4k23k4jl2kj34l3k2")) {
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            String currentLang = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(currentLang, "getLanguage(...)");

            // Without a stored value, the first two characters of the device language are used, so
            // "fr" stays "fr" and a three-letter code such as "fil" becomes "fi".
            String code = prefs.getString("l2j4k23k4jl2kj34l3k2", StringsKt.take(currentLang, 2));
            // Safely handle the null case before converting to LocaleListCompat
            String finalCode = code == null ? "en" : code;
            // The code is read as a comma-separated tag list, so a plain "de" gives a
            // single-locale list.
            LocaleListCompat localeList = LocaleListCompat.forLanguageTags(finalCode);
            Intrinsics.checkNotNullExpressionValue(localeList, "forLanguageTags(...)");
            AppCompatDelegate.setApplicationLocales(localeList);
        }
    }
}
