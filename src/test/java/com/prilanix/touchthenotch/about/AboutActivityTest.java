/*
 * Robolectric tests of the about screen. The first test clicks each of the ten link rows in turn
 * and checks the intent each click starts; for the licences row, it checks the dialog that appears
 * instead. The second test sets the SIM country before the activity is built and checks that the
 * seventh row is hidden. Both tests reach views through the activity's binding field and read
 * started activities from Robolectric's shadow.
 */
package com.prilanix.touchthenotch.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prilanix.touchthenotch.ViewTree.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import app.about.LicensesDialogFragment;
import com.prilanix.touchthenotch.AppTestBase;
import databinding.AboutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppTestBase {

    @Test
    public void eachRowStartsItsLinkOrOpensTheLicences() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AboutBinding b = activity.binding;
        assertEquals("1.6.5", b.versionText.getText().toString());
        // The default SIM country leaves the seventh row visible; the second test shows that the
        // country code "pk" hides it.
        assertEquals(View.VISIBLE, b.link7.getVisibility());
        View[] rows = {b.link1, b.link2, b.link3, b.link4, b.link5, b.link6, b.link7, b.link8, b.link9, b.link10};
        // This array is indexed in step with rows. Entries 1 and 3 are null because the branches
        // below check those rows by their mail intent and their dialog, not by a URL.
        String[] urls = {"https://play.google.com/store/apps/details?id=com.vendor.touchthenotch", null,
                "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing", null,
                "https://play.google.com/store/apps/dev?id=DEVELOPER_ID", "https://vendor.example/instagram",
                "https://chat.whatsapp.com/INVITE_CODE", "https://t.me/vendor_channel",
                "https://play.google.com/store/apps/details?id=com.vendor.screendimmer",
                "https://play.google.com/store/apps/details?id=com.vendor.playback"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // Idles the main looper so that work posted by the click, such as showing the dialog
            // fragment, runs before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (i == 1) {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                // Row 1 is expected to wrap a SENDTO mail intent in a chooser, so the assertions
                // look inside EXTRA_INTENT rather than at the chooser itself.
                Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                assertEquals(Intent.ACTION_SENDTO, mail.getAction());
                assertEquals("mailto:support@vendor.example", mail.getDataString());
            } else if (i == 3) {
                assertNull(started);
                // Index 0 is taken as the licences dialog, so this assumes no other fragment was
                // added to the manager before it.
                DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
                assertTrue(dialog instanceof LicensesDialogFragment && dialog.requireDialog().isShowing());
                WebView page = find(dialog.requireDialog().getWindow().getDecorView(), WebView.class);
                assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(page).getLastLoadedUrl());
                // Opening and closing the asset proves that the file the WebView points at exists
                // in the app's assets; open throws if it does not.
                activity.getAssets().open("open_source_licenses.html").close();
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(urls[i], started.getDataString());
            }
        }
    }

    @Test
    public void whatsAppRowHidesForPakistan() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The country is set before the activity is built, so the visibility decision made during
        // setup sees "pk".
        shadowOf(tm).setSimCountryIso("pk");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.link7.getVisibility());
    }
}
