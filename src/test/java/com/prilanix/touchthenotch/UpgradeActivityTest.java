/*
 * Robolectric tests of the upgrade screen. Each test opens UpgradeActivity through open, which
 * builds it to resumed with or without the onboarding extra and idles the main looper. The tests
 * check the plan cards and buttons shown, that a purchase whose signature does not verify grants
 * nothing and shows the failure toast, and that the onboarding path ends on MainActivity with
 * onboarding marked complete. AppTestBase clears AppPrefs after each test.
 */
package com.prilanix.touchthenotch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.notch.util.AppPrefs;
import app.ui.binding.DetailsBinding;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest extends AppTestBase {

    private static ActivityController<UpgradeActivity> open(boolean fromOnboarding) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class);
        // Only open(true) adds the extra; open(false) starts the plain upgrade screen with no
        // extra at all.
        if (fromOnboarding) intent.putExtra("extra_from_onboarding", true);
        ActivityController<UpgradeActivity> controller = Robolectric.buildActivity(UpgradeActivity.class, intent).setup();
        // Idling after setup runs work the activity posted while starting, so visibilities and
        // texts are settled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void opensAndShowsThreePlans() {
        DetailsBinding b = open(false).get().binding;
        assertEquals(View.VISIBLE, b.yearlyCard.getVisibility());
        assertEquals(View.VISIBLE, b.monthlyCard.getVisibility());
        assertEquals(View.VISIBLE, b.oneTimeCard.getVisibility());
        assertEquals("Yearly", b.yearlyTitle.getText().toString());
        assertEquals("Monthly", b.monthlyTitle.getText().toString());
        assertEquals("Lifetime", b.oneTimeTitle.getText().toString());
        assertEquals(View.VISIBLE, b.backButton.getVisibility());
        // Outside onboarding the secondary button stays GONE; fromOnboardingFinishesToMain checks
        // the opposite case.
        assertEquals(View.GONE, b.secondaryButton.getVisibility());
    }

    @Test
    public void purchaseAttemptEndsUnpaid() throws Exception {
        UpgradeActivity activity = open(false).get();
        activity.binding.monthlyCard.performClick();
        activity.binding.tertiaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store hands over a purchase; its signature cannot verify, so nothing is granted.
        String json = "{\"productId\":\"product_monthly\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}";
        // The purchase is handed straight to onPurchasesUpdated with response code 0 and one
        // unacknowledged monthly purchase, so the test reaches the activity's verification step
        // without a store connection.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase(json, "c2lnbmF0dXJl")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.error_failed_to_complete_upgrade), ShadowToast.getTextOfLatestToast());
        // The failure leaves the activity open instead of finishing it.
        assertFalse(activity.isFinishing());
        // contains is used instead of reading a value, so these keys must be absent, not merely
        // false.
        assertFalse(AppPrefs.mPref.contains("jl345j34lk5j34lk5j43lk5j34lk5j43"));
        assertFalse(AppPrefs.mPref.contains("lk32j4l23kj423lk4jlk2j4l23"));
        assertFalse(AppPrefs.shouldSkipPrompt());
    }

    @Test
    public void fromOnboardingFinishesToMain() {
        UpgradeActivity activity = open(true).get();
        assertEquals(View.VISIBLE, activity.binding.secondaryButton.getVisibility());
        // Clicking the secondary button must mark onboarding complete, start MainActivity and
        // finish the upgrade screen; the three checks below cover each of these.
        activity.binding.secondaryButton.performClick();

        // If nothing had been started this is null, and the next line throws instead of failing
        // the assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPrefs.mPref.getBoolean("0nb04rd1ng_c0mpl3t3d", false));
        assertTrue(activity.isFinishing());
    }
}
