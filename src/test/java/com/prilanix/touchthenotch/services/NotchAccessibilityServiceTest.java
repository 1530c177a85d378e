/*
 * Robolectric tests of the notch accessibility service's gesture handling. Setup installs a static
 * state listener that records running flags, creates the service, grants phone-state permission
 * and connects it by hand. Teardown destroys the service and clears the static listener so it does
 * not carry into the next test. Each test stores an action code in a gesture slot, synthesises
 * touches on the overlay view with touch and drains the main looper with idle. It then reads the
 * outcome from the service shadow, the audio manager, started activities, settings, toasts or
 * notifications.
 */
package com.prilanix.touchthenotch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.Manifest;
import android.telephony.TelephonyManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import app.capture.UsageTracker;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The service as Android runs it: created and connected, touched on its notch overlay, with the
 * action for each gesture stored in its slot (single touch slot 2, double 0, long 1, swipes 3, 4).
 */
public class NotchAccessibilityServiceTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Collects, in order, each running value the service reports through stateListener.
     */
    private final List<Boolean> states = new ArrayList<>();
    private ServiceController<NotchAccessibilityService> controller;
    private NotchAccessibilityService service;

    @Before
    public void connect() {
        // Set before the service is created, so the first report is recorded; the listener is a
        // Kotlin function type, hence the explicit return of Unit.INSTANCE.
        NotchAccessibilityService.stateListener = running -> { states.add(running); return kotlin.Unit.INSTANCE; };
        controller = Robolectric.buildService(NotchAccessibilityService.class).create();
        service = controller.get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        service.onServiceConnected();
        // The overlay window is laid out and attached before the user touches it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        controller.destroy();
        NotchAccessibilityService.stateListener = null;
    }

    private void store(String key, int action) {
        prefs.edit().putInt(key, action).commit();
    }

    private MotionEvent event(long down, long at, int action, float x) {
        return MotionEvent.obtain(down, at, action, x, 10, 0);
    }

    /**
     * Sends DOWN at the first x, a MOVE for each further x 10 ms apart, and UP 10 ms after the
     * last at the last x. For example, touch(200, 150, 100, 50) gives DOWN at t, MOVEs at t+10,
     * t+20 and t+30, then UP at t+40 at x 50, a leftward swipe; a single value gives a plain tap.
     */
    private void touch(float... xs) {
        View notch = service.overlayView;
        long down = SystemClock.uptimeMillis();
        notch.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, xs[0]));
        for (int i = 1; i < xs.length; i++) {
            notch.dispatchTouchEvent(event(down, down + 10L * i, MotionEvent.ACTION_MOVE, xs[i]));
        }
        notch.dispatchTouchEvent(event(down, down + 10L * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1]));
    }

    private void idle() {
        // Advances the clock a second so delayed tasks run, then runs anything those tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> globalActions() {
        return shadowOf(service).getGlobalActionsPerformed();
    }

    @Test
    public void singleTouchRunsTheStoredGlobalActionAndCountsIt() {
        assertTrue(NotchAccessibilityService.sServiceRunning && NotchAccessibilityService.isRunning && NotchAccessibilityService.serviceState);
        // A single true report shows that connecting announced the running state exactly once.
        assertEquals(List.of(true), states);
        store("gesture_slot_2", 122);
        touch(10);
        idle();
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), globalActions());
        // The count stored under this key goes from 0 to 1 after one action.
        assertEquals(1, prefs.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0));
    }

    @Test
    public void doubleTouchDispatchesTheScrollGesture() {
        store("gesture_slot_0", 106);
        touch(10);
        // A 100 ms gap between the touches is expected to register as a double touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(10);
        idle();
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
    }

    @Test
    public void longTouchPressesPlayPause() {
        store("gesture_slot_1", 107);
        long down = SystemClock.uptimeMillis();
        service.overlayView.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, 10));
        // Only DOWN has been sent before idling, so the long press acts while the finger is still
        // down; two media key events are expected, the first being play-pause.
        idle();
        List<KeyEvent> keys = shadowOf(service.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(0).getKeyCode());
        service.overlayView.dispatchTouchEvent(event(down, down + 1200, MotionEvent.ACTION_UP, 10));
        idle();
        // The later UP must add no key events, so the long press runs its action only once.
        assertEquals(2, keys.size());
    }

    @Test
    public void swipeLeftOpensTheChosenApp() {
        ComponentName launcher = new ComponentName("com.example.notes", "com.example.notes.Main");
        // Registers a launcher activity for the package, so it can be resolved and started from
        // the package name alone.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        store("gesture_slot_3", 136);
        prefs.edit().putString("asdfgfdsasdffdfm3", "com.example.notes").commit();
        touch(200, 150, 100, 50);
        idle();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void swipeRightRaisesTheBrightness() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        store("gesture_slot_4", 112);
        touch(50, 100, 150, 200);
        idle();
        // Brightness is expected to rise from 100 to 125, with the brightness mode set to manual.
        assertEquals(125, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void nothingRunsInAnExcludedApp() {
        store("gesture_slot_2", 122);
        // Exclusion is stored as a boolean keyed by the package name itself; the window-state
        // event then makes that package the foreground app.
        prefs.edit().putBoolean("com.example.game", true).commit();
        AccessibilityEvent front = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        front.setPackageName("com.example.game");
        service.onAccessibilityEvent(front);
        touch(10);
        idle();
        assertTrue(globalActions().isEmpty());
        assertEquals(app.getString(R.string.action_excluded_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingRunsOnTheLockScreenWhenSet() {
        store("gesture_slot_2", 122);
        prefs.edit().putBoolean("d1sable_0n_l0ck_scr33n", true).commit();
        // With the lock-screen option on and the keyguard locked, the stored home action must not
        // run.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        touch(10);
        idle();
        assertTrue(globalActions().isEmpty());
    }

    @Test
    public void nothingRunsWhileRingingWhenDisabledOnCall() {
        store("gesture_slot_2", 122);
        prefs.edit().putBoolean("jo2hn3do5e6", true).commit();
        // The call state changes before the first idle, so the service can observe ringing before
        // the touch arrives.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        touch(10);
        idle();
        assertTrue(globalActions().isEmpty());
    }

    @Test
    public void shortcutBroadcastRunsItsAction() throws InterruptedException {
        Intent shortcut = new Intent("com.prilanix.touchthenotch.ACTION_PERFORM_SHORTCUT").putExtra("menu_type", 115);
        // Sent through LocalBroadcastManager, so only receivers registered in this process can get
        // it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(shortcut);
        shadowOf(Looper.getMainLooper()).idle();
        // The shortcut's action runs on a background dispatcher.
        waitFor(() -> !globalActions().isEmpty());
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_RECENTS), globalActions());
    }

    @Test
    public void customQuickAppsToggleTheTouchBar() {
        store("gesture_slot_2", 143);
        prefs.edit().putString("dh3fj3hj3h0", "com.example.a,com.example.b").commit();
        touch(10);
        idle();
        assertNotNull(service.touchBarHolder);
        RecyclerView list = service.touchBarHolder.list;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, service.touchBarHolder.root.getVisibility());
        // The usage tracker's state holds the open action's code while the bar is shown, and -1
        // once it is hidden again.
        assertEquals(Integer.valueOf(143), ((UsageTracker) service.actionDispatcher.usageHelper.getValue()).state);
        // A second touch with the same action hides the bar instead of opening it again.
        touch(10);
        idle();
        assertEquals(View.GONE, service.touchBarHolder.root.getVisibility());
        assertEquals(Integer.valueOf(-1), ((UsageTracker) service.actionDispatcher.usageHelper.getValue()).state);
    }

    @Test
    public void fifthActionPostsTheFeedbackNotification() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Presetting the count to 4 makes this touch the fifth action; notification 101 is then
        // expected, and the second key is expected to read 1.
        prefs.edit().putInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 4).commit();
        store("gesture_slot_2", 122);
        touch(10);
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(101));
        assertEquals(1, prefs.getInt("45lkj345lk34j5l43kj5435lk345j", 0));
    }
}
