/*
 * Links two activities by hand, since Robolectric does not start one from another. The intent
 * captured from the upgrade screen's startActivityForResult is used to build the post-purchase
 * screen, and that screen's outcome is handed back through receiveResult. The test reads the
 * post-purchase screen's fields directly, after the timed intro has run on the main looper.
 */
package com.prilanix.touchthenotch.postpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.postpurchase.anim.RowViews;
import app.upgrade.UpgradeBillingCallbacks;

import com.android.billingclient.api.BillingResult;
import com.prilanix.touchthenotch.AppTestBase;
import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PostPurchaseTest extends AppTestBase {
    /**
     * No purchase verifies here (SignatureVerifier has no key), so the test enters where the store
     * has acknowledged a verified purchase: the upgrade screen opens the post-purchase screen with
     * its config, which plays its intro to the end; continue closes it and the upgrade screen.
     */
    @Test
    public void grantedPurchasePlaysThePostPurchaseScreen() {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Response code 0 is the billing library's OK code, so the callbacks take their success
        // path.
        new UpgradeBillingCallbacks(upgrade).onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(upgrade).getNextStartedActivityForResult().intent;
        assertEquals(PostPurchaseActivity.class.getName(), intent.getComponent().getClassName());

        // The intro runs on the main looper: its steps are posted with delays up to 5.4 s.
        PostPurchaseActivity screen = Robolectric.buildActivity(PostPurchaseActivity.class, intent).setup().get();
        // Seven seconds covers the latest step at 5.4 s with margin; idling for less would leave
        // later steps unrun, and the final-state checks below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Played (step 1 ran), not jumped to the end, and finished by its last step.
        assertTrue(screen.sequencePending);
        assertTrue(screen.sequenceCompleted);
        assertEquals("Premium unlocked", screen.title.getText().toString());
        assertEquals(View.VISIBLE, screen.title.getVisibility());
        assertEquals(1f, screen.description.getAlpha(), 0f);
        assertEquals(2, screen.rows.size());
        for (RowViews row : screen.rows) {
            assertEquals(View.VISIBLE, row.container.getVisibility());
            // The small delta allows for float rounding in the LED's final scale after its
            // animation.
            assertEquals(1f, row.ledOn.getScaleX(), 0.001f);
        }
        assertEquals(1f, screen.continueFill.getScaleX(), 0f);
        assertEquals("100%", screen.continueLabelPct.getText().toString());
        assertEquals(View.INVISIBLE, screen.continueLabelPct.getVisibility());
        assertEquals(View.INVISIBLE, screen.continueLabelUnlocking.getVisibility());
        assertEquals("Continue", screen.continueLabelFull.getText().toString());
        assertEquals(1f, screen.continueLabelFull.getAlpha(), 0f);
        // The intro is expected to leave exactly fifty confetti particles.
        assertEquals(50, screen.confettiView.particles.size());

        screen.continueContainer.performClick();
        assertTrue(screen.isFinishing());
        // The upgrade screen stays open until a result arrives; a RESULT_CANCELED result is enough
        // to close it.
        assertFalse(upgrade.isFinishing());
        shadowOf(upgrade).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(upgrade.isFinishing());
    }
}
