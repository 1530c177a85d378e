/*
 * Builds SplashActivity under Robolectric and checks which activity it starts next:
 * WelcomeActivity when the default shared preferences are empty, and MainActivity when the boolean
 * key 0nb04rd1ng_c0mpl3t3d is true or gesture_slot_0 holds a value. Each test writes its
 * preferences with commit before the activity is built, so the values are already stored when the
 * splash decides where to go. All three tests share one helper that runs the activity up to its
 * first navigation.
 */
package com.prilanix.touchthenotch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.activities.SplashActivity;
import com.prilanix.touchthenotch.ui.onboarding.welcome.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {
    /**
     * Takes the activity through create, start and resume, drains the main looper so the posted
     * callbacks and the navigation they trigger both run, then returns the first intent started.
     * Robolectric gives null when nothing was started, and the callers would then fail with a
     * NullPointerException.
     */
    private Intent routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad loads answer later on the main looper; the splash navigates once both failed.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToWelcome() {
        assertEquals(WelcomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void onboardedGoesToMainAfterTheAdsFail() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("0nb04rd1ng_c0mpl3t3d", true).commit();
        Intent next = routeFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the two flags requires both to be set and ignores any other flags on the
        // intent; together they leave the splash out of the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void existingSlotsMarkOnboardingComplete() {
        // The boolean key from the test above is not set here, so a stored gesture slot alone has
        // to be enough to skip the welcome screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("gesture_slot_0", 122).commit();
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }
}
