/*
 * Checks the application's first Robolectric start with no earlier preferences: the value stored
 * under the version key, and whether appOpenManager was created.
 */
package com.prilanix.touchthenotch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest extends AppTestBase {
    @Test
    public void firstStartStoresTheVersionAndPreparesAppOpenAds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // A fresh install has no gesture slots: the current version is stored so "what's new" stays away.
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(app).getInt("63546lk35j6lk56po", -1));
        // Unpaid: the app-open ad manager exists (its loads fail: the ads stand-in has no ads).
        assertNotNull(app.appOpenManager);
    }
}
