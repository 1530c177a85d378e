/*
 * Exercises MainActivity's gesture list with onboarding marked done and the notch accessibility
 * service reported as installed and enabled, on a fixed 411x914 dp screen. Most tests tap a
 * gesture row to open the action sheet, an InitSheetFragment tagged "ActionBottomSheet", and pick
 * an action by ItemType. They then check what follows: a permission sheet, an options sheet, a
 * contact or shortcut picker result, an upgrade sheet, or values stored in the default
 * SharedPreferences. Helpers find fragments by tag and scroll sheet rows into view before
 * clicking. They drain the main looper after each step because sheets open through posted
 * transactions. Other tests cover the rating card and the toolbar menu.
 */
package com.prilanix.touchthenotch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.idle;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Process;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.about.AboutActivity;
import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import app.upgrade.UpgradeBottomSheet;
import com.prilanix.touchthenotch.ui.activities.SettingsActivity;
import com.prilanix.touchthenotch.ui.fragments.MenuTypeSettingFragment;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import app.embedded.EmbeddedActivitiesData;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.permissions.InitSheetFragment;
import app.permissions.MenuTypeFragment;
import app.permissions.PermissionInitModel;
import app.permissions.PermissionsFragment;

/** The main screen's gesture list and its action sheet, from the start with onboarding complete. */
@Config(qualifiers = "w411dp-h914dp")
public class MainListTest extends AppTestBase {
    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the values are in place before the activity reads them
        // during setup.
        prefs.edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).putInt("63546lk35j6lk56po", 6).commit();
        // The notch service is enabled: the rows open the action sheet instead of asking for it.
        ServiceInfo service = new ServiceInfo();
        service.packageName = app.getPackageName();
        service.name = NotchAccessibilityService.class.getName();
        service.permission = Manifest.permission.BIND_ACCESSIBILITY_SERVICE;
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // AccessibilityServiceInfo has no public setter for its ResolveInfo, so the field is set
        // by reflection to name this app's NotchAccessibilityService.
        ReflectionHelpers.setField(info, "mResolveInfo", resolve);
        AccessibilityManager manager = app.getSystemService(AccessibilityManager.class);
        // The same info is listed both as installed and as enabled.
        shadowOf(manager).setInstalledAccessibilityServiceList(Collections.singletonList(info));
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(info));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @Test
    public void listsARowPerGesture() {
        RecyclerView list = activity.findViewById(R.id.content_list);
        // Five rows, one per gesture, in the order of the titles below.
        assertEquals(5, list.getAdapter().getItemCount());
        String[] titles = {"Single touch", "Double touch", "Long touch", "Swipe left", "Swipe right"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title_text);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void plainActionIsStoredForTheTappedGesture() {
        InitSheetFragment sheet = openSheet(1);
        assertEquals("Double touch", sheet.initModel.title);
        choose(sheet, ItemType.TYPE_ACTION_HOME_BUTTON);
        // Gesture 1 (double touch) is stored in slot 0.
        assertEquals(ItemType.TYPE_ACTION_HOME_BUTTON.code, prefs.getInt("gesture_slot_0", -1));
        RecyclerView list = activity.findViewById(R.id.content_list);
        TextView subtitle = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subtitle_text);
        assertEquals("Home", subtitle.getText().toString());
    }

    @Test
    public void actionNeedingPermissionAsksFirst() {
        choose(openSheet(0), ItemType.TYPE_SCREEN_RECORDING);
        // The permission sheet opens in place of the options sheet while the needed permissions
        // are missing.
        assertTrue(find("PermissionBottomSheetDialog") instanceof PermissionsFragment);
        assertNull(find("OptionsBottomSheet"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // Pausing and resuming makes the activity check permissions again, as returning from the
        // system dialog would.
        controller.pause().resume();
        idle();
        // Granted: the action goes on to its own step, the options sheet.
        assertTrue(find("OptionsBottomSheet") instanceof MenuTypeFragment);
    }

    @Test
    public void usageAccessRowShowsWhileUsageAccessIsMissing() {
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // MODE_IGNORED makes usage access read as missing, so the usage row must show.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The permission model of the recently and most used apps entries (LaunchActionSuspend).
        activity.ensurePermission(new PermissionInitModel(null, false, false, false, true, 15), null);
        idle();
        PermissionsFragment sheet = (PermissionsFragment) find("PermissionBottomSheetDialog");
        assertEquals(View.VISIBLE, sheet.binding.usageLayout.getVisibility());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With usage access now allowed, the resume closes the permission sheet.
        controller.pause().resume();
        idle();
        assertNull(find("PermissionBottomSheetDialog"));
    }

    @Test
    public void optionsSheetStoresTheActionWithItsOptions() {
        choose(openSheet(4), ItemType.TYPE_TOGGLE_TORCH);
        MenuTypeFragment options = (MenuTypeFragment) find("OptionsBottomSheet");
        MenuTypeSettingFragment list = (MenuTypeSettingFragment) options.getChildFragmentManager().findFragmentById(R.id.preference_fragment_container);
        // The auto-off list preference must be visible for the torch action.
        ListPreference autoOff = list.findPreference("sd2fg2hgd2sd2fg");
        assertTrue(autoOff.isVisible());
        // callChangeListener runs the preference's listener as a user's pick would.
        autoOff.callChangeListener("60");
        // The sheet's confirm button stores the action for slot 4 with its option and closes the
        // sheet.
        options.requireView().findViewById(R.id.button_share).performClick();
        idle();
        assertEquals("60", prefs.getString("aa2aa3aa45aa6", null));
        assertEquals(ItemType.TYPE_TOGGLE_TORCH.code, prefs.getInt("gesture_slot_4", -1));
        assertNull(find("OptionsBottomSheet"));
    }

    @Test
    public void quickDialStoresThePickedContact() {
        // Registers ContactsProvider for the contacts authority before the pick result is handled.
        ContactsProvider.install();
        choose(openSheet(2), ItemType.TYPE_QUICK_DIAL);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any data URI under that authority works: the provider gives the same single row for
        // every query.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        idle();
        // The action for gesture 2 is stored in slot 1, with the row's data1 value and
        // display_name in their own keys.
        assertEquals(ItemType.TYPE_QUICK_DIAL.code, prefs.getInt("gesture_slot_1", -1));
        assertEquals("555 0100", prefs.getString("asdfggggggfsfssa2", null));
        assertEquals("Ada", prefs.getString("asdfddddgfsfssa2", null));
    }

    @Test
    public void premiumActionWhileUnpaidOpensTheUpgradeSheetAndStoresNothing() {
        InitSheetFragment sheet = openSheet(3);
        choose(sheet, ItemType.TYPE_NEXT_MUSIC);
        // While unpaid, nothing is stored for the gesture; the upgrade sheet opens instead, titled
        // with the action's name.
        assertFalse(prefs.contains("gesture_slot_3"));
        UpgradeBottomSheet upgrade = (UpgradeBottomSheet) find(UpgradeBottomSheet.TAG);
        assertEquals("Next track", ((TextView) upgrade.getDialog().findViewById(R.id.upgrade_sheet_title)).getText().toString());
        upgrade.getDialog().findViewById(R.id.upgrade_sheet_button).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingCardTakesATapOnTheFourthStar() {
        prefs.edit().putInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 5).commit(); // five notch actions have run
        // Resuming makes the screen read the count again, so the feedback card shows.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_card).getVisibility());
        ViewGroup bar = activity.findViewById(R.id.rating_bar);
        View rate = activity.findViewById(R.id.rate_button);
        assertFalse(rate.isEnabled());

        // A tap in the window, at the fourth star's centre.
        View fourth = bar.getChildAt(3);
        int[] at = new int[2];
        fourth.getLocationInWindow(at);
        // The star's centre in window coordinates: its left and top from getLocationInWindow plus
        // half its width and height.
        float x = at[0] + fourth.getWidth() / 2f, y = at[1] + fourth.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // DOWN at time 0 and UP at 10 ms at the same point make a tap, dispatched from the decor
        // view through the real hierarchy.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(4f, ((BaseRatingBar) bar).getRating(), 0f);
        // A rating enables the rate button, which then starts an ACTION_VIEW to the app's store
        // page and hides the card.
        assertTrue(rate.isEnabled());

        rate.performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_card).getVisibility());
    }

    @Test
    public void menuItemsStartTheirScreens() {
        // clickMenuItem returns true only when the options menu holds that item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about_item));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.settings_item));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.upgrade_item));
        assertEquals(UpgradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inAppShortcutPickStoresTheShortcut() throws InterruptedException {
        // One app answers ACTION_CREATE_SHORTCUT, so it is row 0 of the shortcut apps sheet.
        ResolveInfo maker = new ResolveInfo();
        maker.activityInfo = new ActivityInfo();
        maker.activityInfo.packageName = "org.example.mail";
        maker.activityInfo.name = "org.example.mail.NewMessageShortcut";
        maker.activityInfo.applicationInfo = new ApplicationInfo();
        maker.nonLocalizedLabel = "New message";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CREATE_SHORTCUT), maker);
        choose(openSheet(3), ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT);
        // The apps sheet opens after a background load, so it is awaited by its sheetType.
        InitSheetFragment apps = awaitSheet("sus1u1su1d");
        RecyclerView list = apps.requireView().findViewById(R.id.sheet_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker intent names the chosen app's component as package/class.
        assertEquals("org.example.mail/org.example.mail.NewMessageShortcut", picker.getStringExtra("extra_component_name"));
        // Looking at the other tab meanwhile does not change the gesture the shortcut is for.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_storage);
        idle();
        // The result arrives after switching tabs; the shortcut must still be stored for gesture 3
        // in slot 3.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("result_shortcut_intent", "intent:#Intent;end").putExtra("result_shortcut_name", "To Ada").putExtra("result_app_name", "Mail"));
        idle();
        assertEquals(ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT.code, prefs.getInt("gesture_slot_3", -1));
        assertEquals("To Ada", prefs.getString("ssr2has2an3", null));
        assertEquals("intent:#Intent;end", prefs.getString("ss5f5gh5gfd3", null));
    }

    @Test
    public void expandedAppListsItsScreensInTheirOrder() {
        PackageInfo mail = new PackageInfo();
        mail.packageName = "org.example.mail";
        // Two exported activities in declared order; the expanded row must list them in that same
        // order.
        mail.activities = new ActivityInfo[]{exported(mail, "Inbox"), exported(mail, "Compose")};
        shadowOf(activity.getPackageManager()).installPackage(mail);
        choose(openSheet(3), ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES);
        InitSheetFragment apps = awaitSheet("eme3me54k5j");
        List items = apps.adapter.items;
        int row = 0;
        while (!(items.get(row) instanceof EmbeddedActivitiesData) || !"org.example.mail".equals(((EmbeddedActivitiesData) items.get(row)).packageName)) row++;
        RecyclerView list = apps.requireView().findViewById(R.id.sheet_list);
        // Scrolled and idled first so the row has a view holder to click.
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        // Clicking expands the row in place: its activities are inserted right after it, titled
        // with their full class names.
        assertEquals("org.example.mail.Inbox", ((FullWidthMenuData) items.get(row + 1)).title);
        assertEquals("org.example.mail.Compose", ((FullWidthMenuData) items.get(row + 2)).title);
    }

    /**
     * Builds an exported ActivityInfo whose name is the package plus "." plus name, so Inbox gives
     * <package>.Inbox.
     */
    private static ActivityInfo exported(PackageInfo app, String name) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = app.packageName;
        activity.name = app.packageName + "." + name;
        activity.exported = true;
        return activity;
    }

    /**
     * Taps row gesture of the main list and returns the action sheet, failing the test if none
     * opened.
     */
    private InitSheetFragment openSheet(int gesture) {
        RecyclerView list = activity.findViewById(R.id.content_list);
        list.findViewHolderForAdapterPosition(gesture).itemView.performClick();
        idle();
        Fragment sheet = find("ActionBottomSheet");
        assertNotNull(sheet);
        return (InitSheetFragment) sheet;
    }

    /** Taps the sheet row of [type], scrolled into view first. */
    private void choose(InitSheetFragment sheet, ItemType type) {
        // Keeps the last row whose type matches; with no match position stays -1, no holder is
        // found and the click throws NullPointerException.
        List items = sheet.initModel.items;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FullWidthMenuData && ((FullWidthMenuData) items.get(i)).type == type) position = i;
        }
        RecyclerView list = sheet.requireView().findViewById(R.id.sheet_list);
        // Scrolling and idling first lays the target row out so it has a view holder.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private Fragment find(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The contacts app's answer for a picked phone number. */
    public static final class ContactsProvider extends ContentProvider {
        static void install() {
            Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1", "display_name"});
            cursor.addRow(new Object[]{"555 0100", "Ada"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The apps sheet opens once the launcher apps are loaded in the background. */
    private InitSheetFragment awaitSheet(String sheetType) {
        // Polls until the newest fragment is an InitSheetFragment of the wanted sheetType; earlier
        // fragments are ignored.
        waitFor(() -> {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // Assumes at least one fragment exists; an empty list makes get(-1) throw.
            Fragment last = fragments.get(fragments.size() - 1);
            return last instanceof InitSheetFragment && sheetType.equals(((InitSheetFragment) last).initModel.sheetType);
        });
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (InitSheetFragment) fragments.get(fragments.size() - 1);
    }
}
