/*
 * Robolectric test of the welcome screen. It waits out the entrance animation and picks the first
 * language in the language dialog. It then checks that the choice is both stored in AppPrefs and
 * applied as the app-wide locale, and that the start button opens the permissions screen.
 */
package com.prilanix.touchthenotch.onboarding;

import com.prilanix.touchthenotch.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.prilanix.touchthenotch.ui.onboarding.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.notch.util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void languageIsStoredAndAppliedThenContinueOpensPermissions() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the entrance animation and the idle pulses that follow it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Full alpha on the bottom layout shows that the entrance animation reached its end within
        // the two idled seconds.
        assertEquals(1f, activity.findViewById(R.id.welcome_bottom_layout).getAlpha(), 0f);

        activity.findViewById(R.id.welcome_language_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Clicking through the list makes the dialog's item listener run; the test expects the
        // first entry to be English, stored as "en".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("en", AppPrefs.mPref.getString("l2j4k23k4jl2kj34l3k2", null));
        // toLanguageTags returns a comma-separated list, so "en" means exactly one locale is set.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        activity.findViewById(R.id.welcome_start_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), next.getComponent().getClassName());
    }
}
