/*
 * Checks SettingsActivity's preference rows end to end. Each test opens the screen, changes rows
 * through their views or dialogs, then checks AppPrefs.mPref and the effect on the app, the
 * service or the next activity. Helpers find a row by key in the fragment's RecyclerView, lay it
 * out so it has a view, click it and drain the main looper; choose also picks an entry from the
 * list dialog a row opens. setServiceRunning stands in for NotchAccessibilityService connecting by
 * setting its static flags and calling its state callback. Because those flags, night mode and
 * application locales are process-wide, resetStatics restores them after each test.
 */
package com.prilanix.touchthenotch.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.idle;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.prilanix.touchthenotch.ui.activities.PermissionTutorialActivity;
import com.prilanix.touchthenotch.ui.activities.SettingsActivity;
import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;
import com.prilanix.touchthenotch.views.AlphaSwitchPreferenceCompat;

import app.menu.ui.FullWidthMenuData;
import app.notch.util.AppPrefs;
import app.permissions.InitSheetFragment;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen: each row, changed with clicks, is stored under the key the app reads and takes effect. */
public class SettingsActivityTest extends AppTestBase {
    /**
     * Replaced whenever a test calls openSettings again, so the helpers always act on the current
     * screen.
     */
    private SettingsActivity activity;
    private SettingsFragment fragment;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Looked up after setup, once the activity has attached the fragment to
        // settings_container.
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @After
    public void resetStatics() {
        // AppCompatDelegate keeps night mode and application locales statically, so without this
        // reset they would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        // The service flags are static too; turning them off also tells any registered screen that
        // the service is gone.
        setServiceRunning(false);
    }

    @Test
    public void nightModeAndLanguageApplyAsSoonAsChosen() {
        // Index 2 of the night mode list is expected to store "2" and switch AppCompat to
        // MODE_NIGHT_YES at once.
        choose("night_mode_pref", 2);
        assertEquals("2", AppPrefs.mPref.getString("night_mode_pref", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        openSettings(); // the night mode recreated the screen
        // Index 0 of the list under l2j4k23k4jl2kj34l3k2 stores "en" and sets it as the
        // application locale.
        choose("l2j4k23k4jl2kj34l3k2", 0);
        assertEquals("en", AppPrefs.mPref.getString("l2j4k23k4jl2kj34l3k2", null));
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void touchBarSwitchNeedsTheRunningServiceAndThenShowsItsSliders() {
        // The switch stays hidden until touch_bar_width is set; after that it shows but is dimmed
        // while the service is not running.
        AlphaSwitchPreferenceCompat touchBar = fragment.findPreference("hgf3d3sa");
        assertFalse(touchBar.isVisible());
        // Entry 1 of touch_bar_width stores the string "false", and that value is what makes the
        // switch visible.
        choose("touch_bar_width", 1);
        assertEquals("false", AppPrefs.mPref.getString("touch_bar_width", null));
        assertTrue(touchBar.isVisible());
        assertTrue(touchBar.dimmed);

        // With the service off, the click opens a permission dialog instead of turning the switch
        // on, so the stored value stays false.
        click("hgf3d3sa");
        TextView refused = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals(activity.getString(R.string.android_permission_needed), refused.getText().toString());
        assertFalse(AppPrefs.mPref.getBoolean("hgf3d3sa", false));

        // Once the callback reports the service running, the switch is no longer dimmed and a
        // click stores true.
        setServiceRunning(true);
        assertFalse(touchBar.dimmed);
        click("hgf3d3sa");
        assertTrue(AppPrefs.mPref.getBoolean("hgf3d3sa", false));
        Preference width = fragment.findPreference("hgf1ds1sd54gff");
        assertTrue(width.isVisible());
        // Moving the slider writes its float straight to the preference, with no separate save
        // step.
        Slider slider = row("hgf1ds1sd54gff").findViewById(R.id.slider);
        slider.setValue(0.8f);
        assertEquals(0.8f, AppPrefs.mPref.getFloat("hgf1ds1sd54gff", 0f), 0.001f);
    }

    @Test
    public void touchBarSettingsSizeAndPlaceTheServicesTouchArea() {
        ServiceController<NotchAccessibilityService> service = Robolectric.buildService(NotchAccessibilityService.class).create();
        ReflectionHelpers.callInstanceMethod(service.get(), "onServiceConnected"); // as Android connects it
        // Lets the service add its overlay and lay it out so its default width can be recorded.
        idle();
        View area = service.get().overlayView;
        // Kept so the test can check that turning the bar off restores it.
        int defaultWidth = area.getWidth();
        choose("touch_bar_width", 1);
        click("hgf3d3sa");
        ((Slider) row("hgf1ds1sd54gff").findViewById(R.id.slider)).setValue(0.8f);
        ((Slider) row("dfg3hg3fd").findViewById(R.id.slider)).setValue(1f);
        ((Slider) row("gf3g3h3gg3").findViewById(R.id.slider)).setValue(1f);
        // Lets the service apply the new preferences to its overlay before the overlay is
        // measured.
        idle();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams bar = (WindowManager.LayoutParams) area.getLayoutParams();
        // Width is the screen width times 0.8, rounded. The two sliders set to 1 are expected to
        // give twice the status bar height and a bar flush with the right edge. For example, a
        // 320-pixel-wide screen gives a width of round(256.0) = 256 and an x of 320 - 256 = 64.
        assertEquals(Math.round(screenWidth * 0.8f), area.getWidth());
        assertEquals(2 * statusBarHeight(), area.getHeight());
        assertEquals(screenWidth - area.getWidth(), bar.x);

        // The gestures run on the bar.
        AppPrefs.mPref.edit().putInt("gesture_slot_2", 122).commit();
        // A tap at (10, 10) with 10 ms between down and up. The value stored under gesture_slot_2
        // just before is expected to yield exactly one home global action.
        long down = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // Main-looper time is advanced by one second so that any delayed gesture handling has
        // fired before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service.get()).getGlobalActionsPerformed());

        // Turning the switch off must return the overlay to its recorded default width and to x 0.
        click("hgf3d3sa");
        assertEquals(defaultWidth, area.getWidth());
        assertEquals(0, bar.x);
        service.destroy();
    }

    private int statusBarHeight() {
        // Reads the framework's status_bar_height dimen by name, since it is not exposed as a
        // public resource id.
        return activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Test
    public void permissionDialogOpensTheTutorialWithNoRemoteConfigValues() {
        // Empty defaults leave remote config with no values, so the tutorial must fall back to its
        // built-in strings and hide its card.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>()); // nothing fetched
        choose("touch_bar_width", 1);
        click("hgf3d3sa");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button of the permission dialog is expected to open
        // PermissionTutorialActivity.
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionTutorialActivity.class.getName(), opened.getComponent().getClassName());

        PermissionTutorialActivity tutorial = Robolectric.buildActivity(PermissionTutorialActivity.class, opened).setup().get();
        assertEquals(tutorial.getString(R.string.accessibility_step1_title),
                ((TextView) tutorial.findViewById(R.id.tutorial_step1_title)).getText().toString());
        assertEquals(View.GONE, tutorial.findViewById(R.id.tutorial_card).getVisibility());
        // The tutorial's button sends the user to the system accessibility settings.
        tutorial.findViewById(R.id.tutorial_button).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(tutorial).getNextStartedActivity().getAction());
    }

    @Test
    public void batteryRowOpensTheOptimisationSettings() {
        // The row both opens the system battery list and shows a toast telling the user what to do
        // there.
        click("disable_battery_optimizations");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.ignore_battery_for_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disableOnCallAsksForThePhonePermissionAndLockScreenIsStored() {
        // Without READ_PHONE_STATE the click requests that permission and leaves the preference
        // false.
        click("jo2hn3do5e6");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertFalse(AppPrefs.mPref.getBoolean("jo2hn3do5e6", false));

        // Granted in the shadow before the result is delivered, so any permission check made while
        // handling the result agrees with it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(AppPrefs.mPref.getBoolean("jo2hn3do5e6", false));

        click("d1sable_0n_l0ck_scr33n");
        assertTrue(AppPrefs.mPref.getBoolean("d1sable_0n_l0ck_scr33n", false));
    }

    @Test
    public void excludedAppsArePickedFromTheLauncherAppsInTheActionSheet() {
        // Two launcher apps are registered, and the mail package is marked excluded by a true
        // boolean under its package name before the screen reopens, so the summary is built from
        // it.
        addLauncherApp("com.example.mail", "Mail");
        addLauncherApp("com.example.clock", "Clock");
        AppPrefs.mPref.edit().putBoolean("com.example.mail", true).commit();
        openSettings();
        Preference excluded = fragment.findPreference("b1234la5432c45678k");
        // The summary is filled in by a background load, so it is polled instead of read once.
        waitFor(() -> summary("Mail").equals(String.valueOf(excluded.getSummary())));

        click("b1234la5432c45678k");
        // The sheet is added asynchronously under the tag ActionMenuBottomSheet.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ActionMenuBottomSheet") != null);
        InitSheetFragment sheet = (InitSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionMenuBottomSheet");
        assertEquals(activity.getString(R.string.wari_tnrima_twount_thruh), sheet.initModel.title);
        assertEquals(3, sheet.initModel.items.size()); // with the app's own launcher activity
        FullWidthMenuData first = (FullWidthMenuData) sheet.initModel.items.get(0);
        assertEquals("com.example.mail", first.packageName); // the excluded apps come first
        FullWidthMenuData clock = (FullWidthMenuData) sheet.initModel.items.get(1);
        assertEquals("com.example.clock", clock.packageName);

        RecyclerView list = sheet.requireView().findViewById(R.id.sheet_list);
        // Clicking clock adds a key for its package and clicking mail removes its key, so
        // exclusion is stored as the presence of the key.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> AppPrefs.mPref.contains("com.example.clock"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> !AppPrefs.mPref.contains("com.example.mail"));
    }

    private String summary(String apps) {
        return activity.getString(R.string.excluded_apps_summary, apps);
    }

    /** Sets the service's running flags and tells the screen, as the service does when it connects. */
    private static void setServiceRunning(boolean running) {
        // The three flags are kept equal, and the callback, if a screen registered one, lets that
        // screen update at once; idle then runs what it posts.
        NotchAccessibilityService.sServiceRunning = running;
        NotchAccessibilityService.isRunning = running;
        NotchAccessibilityService.serviceState = running;
        if (NotchAccessibilityService.stateCallback != null) {
            NotchAccessibilityService.stateCallback.invoke(running);
        }
        idle();
    }

    /** Opens a list row and picks one of its entries in the dialog. */
    private void choose(String key, int index) {
        click(key);
        // The preference library shows list dialogs as a DialogFragment under this fixed tag in
        // the fragment's parent manager.
        DialogFragment dialog = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog.requireDialog()).getListView();
        // performItemClick goes through the list's item-click listener, as a tap on the entry
        // would.
        shadowOf(list).performItemClick(index);
        idle();
    }

    private void click(String key) {
        row(key).performClick();
        idle();
    }

    private View row(String key) {
        RecyclerView list = fragment.getListView();
        // The adapter maps the key to its row position, counting any category rows above it.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        // RecyclerView is not laid out on its own here, so it is measured and laid out at 1080 by
        // 10000 to create a holder for the scrolled-to row; without this the holder lookup can
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void addLauncherApp(String packageName, String label) {
        // A launcher activity named after the package plus ".Main", given a MAIN and LAUNCHER
        // filter so launcher-app queries report it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // nonLocalizedLabel supplies the label directly, with no string resource.
        pm.addActivityIfNotPresent(launcher).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }
}
