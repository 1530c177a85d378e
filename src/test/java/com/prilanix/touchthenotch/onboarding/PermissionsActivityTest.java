/*
 * Robolectric tests of the onboarding permissions screen. Each test first sets the accessibility
 * service state through NotchServiceSwitch and the notification permission through the application
 * shadow. It then builds the screen and checks its two switches, the hint and the continue button.
 * The open and next helpers idle the main looper after setup and after clicking continue, so
 * posted work has run before any state is read. The tests cover three paths: everything granted,
 * notifications still denied (which asks first), and entry from settings.
 */
package com.prilanix.touchthenotch.onboarding;

import com.prilanix.touchthenotch.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.prilanix.touchthenotch.ui.onboarding.tutorial.AccessibilityTutorialActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest extends AppTestBase {
    private static PermissionsActivity open(Intent intent) {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(PermissionsActivity activity) {
        activity.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing; the second test relies on this when
        // continue shows a dialog instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void grantedRowsAreOnAndContinueOpensUpgrade() {
        NotchServiceSwitch.set(true);
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the activity is built, so the notification switch
        // starts checked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PermissionsActivity activity = open(new Intent(app, PermissionsActivity.class));

        assertTrue(((MaterialSwitch) activity.findViewById(R.id.accessibility_switch)).isChecked());
        assertTrue(((MaterialSwitch) activity.findViewById(R.id.notification_switch)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.hint_text).getVisibility());
        assertTrue(activity.findViewById(R.id.continue_button).isEnabled());

        Intent next = next(activity);
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
        // This extra marks the upgrade screen as reached from onboarding; the settings-entry test
        // expects MainActivity instead.
        assertTrue(next.getBooleanExtra("extra_from_onboarding", false));
    }

    @Test
    public void withoutNotificationsContinueAsksFirst() {
        NotchServiceSwitch.set(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Unlike open, this keeps the controller, because the test later drives pause and resume
        // on the same instance.
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class, new Intent(app, PermissionsActivity.class)).setup();
        PermissionsActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(((MaterialSwitch) activity.findViewById(R.id.accessibility_switch)).isChecked());
        assertFalse(((MaterialSwitch) activity.findViewById(R.id.notification_switch)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint_text).getVisibility());
        assertFalse(activity.findViewById(R.id.continue_button).isEnabled());

        // the accessibility row opens its tutorial, the hint the system settings
        activity.findViewById(R.id.accessibility_row).performClick();
        assertEquals(AccessibilityTutorialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.hint_text).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // the notifications row asks for the permission
        activity.findViewById(R.id.notification_row).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // getNextStartedActivity removes the intent it returns, so this call discards the
        // permission prompt and the later read sees only what continue starts.
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt

        // back from the system settings with the service on
        NotchServiceSwitch.set(true);
        // Pausing and then resuming makes the screen read the service state again; with the
        // service now on, continue becomes enabled even though notifications stay denied.
        controller.pause().resume();
        assertTrue(activity.findViewById(R.id.continue_button).isEnabled());
        // While notifications are still denied, continue shows a dialog instead of starting an
        // activity; pressing its negative button still leads to the upgrade screen with the
        // onboarding extra.
        assertEquals(null, next(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_from_onboarding", false));
    }

    @Test
    public void fromSettingsContinueReturnsToMain() {
        NotchServiceSwitch.set(true);
        Application app = RuntimeEnvironment.getApplication();
        PermissionsActivity activity = open(new Intent(app, PermissionsActivity.class).putExtra("extra_from_settings", true));

        Intent next = next(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_from_settings", false));
        // When entered from settings, the screen starts MainActivity with the settings extra
        // passed on and then finishes itself.
        assertTrue(activity.isFinishing());
    }
}
