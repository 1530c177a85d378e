/*
 * Robolectric tests of two tutorial screens: the accessibility tutorial, and the permission
 * tutorial in overlay mode. Before each test, every tutorial video URL in the Firebase Remote
 * Config defaults is pointed at one small temporary local file, and an overlay label is set so
 * that the second test can find it in a step note. Each test then checks that the screen's player
 * exists and which settings intent its button starts. The accessibility test also checks that the
 * screen finishes with RESULT_OK once the service is turned on.
 */
package com.prilanix.touchthenotch.onboarding;

import com.prilanix.touchthenotch.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.PermissionTutorialActivity;
import com.prilanix.touchthenotch.ui.onboarding.tutorial.AccessibilityTutorialActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivitiesTest extends AppTestBase {

    @Before
    public void pointVideosAtLocalFile() throws Exception {
        File video = File.createTempFile("tutorial", ".mp4");
        // Four bytes are enough because the tests only assert that a player exists, not that
        // anything plays.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 0});
        Map<String, Object> config = new HashMap<>();
        config.put("tutorial_video_url_accessibility", video.toURI().toString());
        config.put("tutorial_fallback_video_url_accessibility", video.toURI().toString());
        config.put("tutorial_video_url_overlay", video.toURI().toString());
        config.put("tutorial_fallback_video_url_overlay", video.toURI().toString());
        config.put("tutorial_extra_label_overlay", "Touch the Notch");
        // The task returned by setDefaultsAsync is not awaited; the tests rely on the defaults
        // being in place when the activities read them during setup.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
    }

    @Test
    public void accessibilityTutorialFinishesOkOnceTheServiceIsOn() {
        NotchServiceSwitch.set(false);
        ActivityController<AccessibilityTutorialActivity> controller =
                Robolectric.buildActivity(AccessibilityTutorialActivity.class).setup();
        AccessibilityTutorialActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player != null);

        activity.findViewById(R.id.open_settings_button).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // the user turns the service on in the settings and comes back
        controller.pause().stop();
        NotchServiceSwitch.set(true);
        controller.start().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Runs the rest of the lifecycle, so the activity is destroyed before the next test
        // starts.
        controller.pause().stop().destroy();
    }

    @Test
    public void overlayTutorialShowsItsStepsAndOpensOverlaySettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionTutorialActivity.class)
                .putExtra("extra_tutorial_type", "OVERLAY");
        ActivityController<PermissionTutorialActivity> controller =
                Robolectric.buildActivity(PermissionTutorialActivity.class, intent).setup();
        PermissionTutorialActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.overlay_step1_title),
                ((TextView) activity.findViewById(R.id.tutorial_step1_title)).getText().toString());
        TextView note = activity.findViewById(R.id.tutorial_step2_note);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertTrue(note.getText().toString().contains("Touch the Notch"));
        assertFalse(activity.player == null);

        activity.findViewById(R.id.tutorial_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        // The overlay permission intent carries this app's package as a package: URI, which names
        // the app whose setting is to be shown.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        controller.pause().stop().destroy();
    }
}
