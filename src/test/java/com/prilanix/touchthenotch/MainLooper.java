/*
 * Static helpers over Robolectric's main-looper shadow; the private constructor keeps the class
 * from being instantiated.
 */
package com.prilanix.touchthenotch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** The main looper in the tests: run what is due on it, or run it until background work has answered. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until [done] holds (for up to 10 s; the app hands work to background
     * threads that answer on it), idles it once more and asserts [done].
     */
    public static void waitFor(BooleanSupplier done) {
        // Runs at most 1000 rounds of idle plus a 10 ms sleep, about 10 s; the sleep gives
        // background threads time to post their answer before the next idle.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs work posted during the final round, so a condition that becomes true
        // just after the loop still passes.
        idle();
        assertTrue(done.getAsBoolean());
    }
}
