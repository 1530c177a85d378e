/*
 * Covers the shortcut paths. ShortcutFlowActivity turns the recent-apps action either into a
 * pinned shortcut or into a CREATE_SHORTCUT result, and TransparentServiceLauncherActivity is what
 * those shortcuts start. ShortcutPickerActivity wraps another app's shortcut creation for use on a
 * gesture. tapRecentApps drives the flow's list as a user would, and start checks that a shortcut
 * targets the launcher activity and that the launcher finishes at once. Whether a started shortcut
 * acts or only shows a toast depends on a connected NotchAccessibilityService, which only the
 * first test builds.
 */
package com.prilanix.touchthenotch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.ShortcutFlowActivity;
import com.prilanix.touchthenotch.ui.activities.ShortcutPickerActivity;
import com.prilanix.touchthenotch.ui.activities.TransparentServiceLauncherActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * Home-screen shortcuts: made for a notch action and started from the launcher (run by the service
 * when it is on), and another app's shortcut picked for a gesture.
 */
public class ShortcutsTest extends AppTestBase {
    /**
     * Robolectric's application; the pinned shortcuts and the component names are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the recent-apps row of ShortcutFlowActivity, started with [intent]. */
    private ShortcutFlowActivity tapRecentApps(Intent intent) {
        // setup brings the flow to resumed, and idling lets the adapter receive its items before
        // they are searched.
        ShortcutFlowActivity flow = Robolectric.buildActivity(ShortcutFlowActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds several item types, so only FullWidthMenuData rows are compared. If no
        // recent-apps row exists the loop runs past the end and get throws, failing the test.
        List items = flow.adapter.items;
        int position = 0;
        while (!(items.get(position) instanceof FullWidthMenuData)
                || ((FullWidthMenuData) items.get(position)).type != ItemType.TYPE_OPEN_RECENT_APPS_MENU) position++;
        // The row may lie off screen, so it is scrolled to and laid out by the idle; otherwise its
        // view holder could be null.
        RecyclerView list = flow.findViewById(R.id.sheet_list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the row's view runs the flow's own click handling rather than calling the
        // action directly.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return flow;
    }

    private TransparentServiceLauncherActivity start(Intent shortcut) {
        // Every shortcut the flow builds must target TransparentServiceLauncherActivity in this
        // app.
        assertEquals(new ComponentName(app, TransparentServiceLauncherActivity.class), shortcut.getComponent());
        // Only create is run, because the launcher is expected to do its work and finish inside
        // onCreate without ever being shown.
        TransparentServiceLauncherActivity launcher = Robolectric.buildActivity(TransparentServiceLauncherActivity.class, shortcut).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    @Test
    public void pinnedShortcutMakesTheRunningServicePerformItsAction() throws InterruptedException {
        // Created and then connected by hand, as the system would after accessibility is enabled,
        // so the launcher finds the service on.
        ServiceController<NotchAccessibilityService> controller = Robolectric.buildService(NotchAccessibilityService.class).create();
        NotchAccessibilityService service = controller.get();
        service.onServiceConnected();
        // A plain start of the flow, without ACTION_CREATE_SHORTCUT, is expected to pin the
        // shortcut through ShortcutManager.
        tapRecentApps(new Intent(app, ShortcutFlowActivity.class));
        // Robolectric's ShortcutManager shadow keeps the pinned shortcuts, and this test pins only
        // one, so index 0 is the shortcut just made.
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        start(shortcut);
        // The service runs the action on a background dispatcher.
        waitFor(() -> !shadowOf(service).getGlobalActionsPerformed().isEmpty());
        // Exactly one global action, the recents action, proves that the shortcut reached the
        // running service.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());
        controller.destroy();
    }

    @Test
    public void shortcutMadeForTheLauncherShowsTheToastWhileTheServiceIsOff() {
        // With ACTION_CREATE_SHORTCUT the flow answers the launcher with a result and finishes
        // instead of pinning.
        ShortcutFlowActivity flow = tapRecentApps(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
        assertTrue(flow.isFinishing());
        Intent result = shadowOf(flow).getResultIntent();
        // The result carries the shortcut's own intent under EXTRA_SHORTCUT_INTENT. No notch
        // service is built in this test, so starting that intent should only show the service-off
        // toast.
        start(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.class));
        assertEquals(app.getString(R.string.shortcut_service_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerReturnsTheShortcutTheOtherAppMade() {
        // The extras name the other app's shortcut component as flattened package/class text,
        // along with the app's label.
        Intent pick = new Intent(app, ShortcutPickerActivity.class)
                .putExtra("extra_component_name", "org.example.mail/org.example.mail.NewMessageShortcut")
                .putExtra("extra_app_name", "Mail");
        ShortcutPickerActivity picker = Robolectric.buildActivity(ShortcutPickerActivity.class, pick).setup().get();
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, asked.getAction());
        // The picker asks that component directly with ACTION_CREATE_SHORTCUT, the same request a
        // launcher sends.
        assertEquals(new ComponentName("org.example.mail", "org.example.mail.NewMessageShortcut"), asked.getComponent());
        Intent compose = new Intent("org.example.mail.COMPOSE").putExtra("to", "ada@example.org");
        // Simulates the other app answering with its shortcut intent and shortcut name.
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, compose).putExtra(Intent.EXTRA_SHORTCUT_NAME, "To Ada"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The shortcut intent is returned as text from toUri(0) rather than as a parcelable, while
        // the name and app label are passed through unchanged.
        assertEquals(compose.toUri(0), result.getStringExtra("result_shortcut_intent"));
        assertEquals("To Ada", result.getStringExtra("result_shortcut_name"));
        assertEquals("Mail", result.getStringExtra("result_app_name"));
        assertTrue(picker.isFinishing());
    }
}
