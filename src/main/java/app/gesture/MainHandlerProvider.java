package app.gesture;

import android.os.Handler;
import android.os.Looper;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a Handler on the main looper, so posted work runs on the UI thread.
 */
public final class MainHandlerProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Reading the static field makes sure the service class is initialised.
        NotchAccessibilityService.Companion appHolder = NotchAccessibilityService.Companion;
        return new Handler(Looper.getMainLooper());
    }
}
