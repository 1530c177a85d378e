/*
 * Function0 that reads one display metric from the recording service's resources each time it is
 * invoked, so the value reflects the current configuration.
 */
package app.gesture;

import android.content.Context;

import com.prilanix.touchthenotch.services.ScreenRecordingService;

import kotlin.jvm.functions.Function0;

public final class DisplayMetricsProvider implements Function0<Integer> {

    public final int metric;

    public final ScreenRecordingService service;

    public DisplayMetricsProvider(ScreenRecordingService service, int metric) {
        this.metric = metric;
        this.service = service;
    }

    @Override
    public final Integer invoke() {
        Context context = this.service;
        // Selector: 0 gives widthPixels, 1 gives heightPixels, and any other value gives
        // densityDpi, so both 2 and -1 return the density.
        switch (this.metric) {
            case 0:
                return Integer.valueOf(context.getResources().getDisplayMetrics().widthPixels);
            case 1:
                return Integer.valueOf(context.getResources().getDisplayMetrics().heightPixels);
            default:
                return Integer.valueOf(context.getResources().getDisplayMetrics().densityDpi);
        }
    }
}
