/*
 * Presets one boolean preference, starts MainActivity, lets its start-up purchase check finish,
 * and then inspects the application's default shared preferences. The preset flag must still be
 * true, and a second key must never have been written.
 */
package com.prilanix.touchthenotch.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;


import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** On the main screen: the upgrade sheet it shows for a locked item, and the purchase check at its start. */
public class MainActivityUpgradeTest extends AppTestBase {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Idles the main looper 30 times with a 10 ms sleep between each idle, about 300 ms in all.
     * Answers posted from the background thread after an earlier idle therefore still run, which a
     * single idle would miss.
     */
    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The purchase queries run on a background thread and answer on the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return main;
    }

    /**
     * At start MainActivity asks the billing client for purchases. Here the client has no store to
     * bind to (setup answers BILLING_UNAVAILABLE, queries SERVICE_DISCONNECTED, never OK), so no
     * premium flag is set, and one already set is not revoked: revoking needs the store's answer.
     */
    @Test
    public void startWithoutAStoreGrantsNothing() throws Exception {
        prefs.edit().putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true).commit();
        startMain();
        assertTrue(prefs.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false));
        // This uses contains rather than a value check, so any write to this key, even a write of
        // false, fails the test.
        assertFalse(prefs.contains("lk32j4l23kj423lk4jlk2j4l23"));
    }
}
