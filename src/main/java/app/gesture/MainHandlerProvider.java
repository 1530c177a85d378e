package app.gesture;

import android.os.Handler;
import android.os.Looper;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import functions.AppHolder;
import functions.NoArgFunction;

/**
 * Supplies a Handler on the main looper, so posted work runs on the UI thread.
 */
public final class MainHandlerProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        // Reading the static field makes sure the service class is initialised.
        AppHolder appHolder = NotchAccessibilityService.sServiceCallback;
        return new Handler(Looper.getMainLooper());
    }
}
