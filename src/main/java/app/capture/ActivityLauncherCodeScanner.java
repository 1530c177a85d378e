package app.capture;

import android.os.SystemClock;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.util.Arrays;

/**
 * Out of the build: the ML Kit code scanner's startScan written out in full (the Play services
 * version check and the module request), as ActivityLauncher.startCodeScanner once held it.
 * ActivityLauncher now calls the scanner's startScan (the ML Kit stand-in) instead.
 */
final class ActivityLauncherCodeScanner {
    public final NotchAccessibilityService service;

    ActivityLauncherCodeScanner(NotchAccessibilityService service) {
        this.service = service;
    }

    public final x5.o_2 startScan(NotchAccessibilityService notchAccessibilityService) {
        s7.a_2 options = new s7.a_2();
        t7.c_2 scanner = new t7.c_2(notchAccessibilityService, options);
        X4.f_2.b.getClass();
        NotchAccessibilityService scannerContext = scanner.a;
        x5.o_2 task;
        // The code scanner module needs a recent Google Play Services version
        if (X4.f_2.a(scannerContext) < 221500000) {
            // Error 207 is recorded with both the elapsed-realtime and wall clocks before the
            // failed task is built.
            scanner.b(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            task = com.bumptech.glide.c_2.d(new l7.a_2("Code scanner module is not supported on current Google Play Services version, please upgrade.", 207));
        } else {
            Object apiRef = e5.g.l0;
            Y4.a_2 noOptions = Y4.b_2.a;
            Y4.f_2 settings = Y4.f_2.b;
            Y4.d_2 api = e5.g.l0;
            e5.g client = new e5.g(scannerContext, api, noOptions, settings);
            Y4.k[] apis = {t7.a_2.a};
            a5.z_2.i(apis[0], "Requested API must not be null.");
            e5.a_2 featureRequest = e5.a_2.b(Arrays.asList(apis), false);
            x5.o_2 availabilityTask;
            // With no APIs in the request, the availability task completes at once and no service
            // call is made.
            if (featureRequest.X.isEmpty()) {
                availabilityTask = com.bumptech.glide.c_2.e(new d5.a_2(0, true));
            } else {
                F5.g builder = new F5.g();
                builder.e = new X4.d_2[]{m5.b_2.c};
                builder.b = 27301;
                builder.c = false;
                builder.d = new G2.i_2(client, featureRequest);
                availabilityTask = client.c(0, builder.a());
            }
            task = availabilityTask.l(new t7.b_2(0, scanner));
        }
        return task;
    }
}
