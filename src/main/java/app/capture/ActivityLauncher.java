package app.capture;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.util.Arrays;

import app.notch.util.NotchUtils;
import L7.Intrinsics;

public final class ActivityLauncher {
    public final NotchAccessibilityService service;

    public ActivityLauncher(NotchAccessibilityService service) {
        this.service = service;
    }

    /**
     * Starts an explicit activity by package and class name. A missing activity or a
     * SecurityException ends in a toast.
     */
    public final void launchComponent(String packageName, String activityName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityName));
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service, not an
        // activity.
        intent.addFlags(268435456);
        PackageManager packageManager = this.service.getPackageManager();
        // The MATCH_DEFAULT_ONLY lookup catches a missing component before startActivity would
        // throw.
        if (packageManager.resolveActivity(intent, 65536) == null) {
            NotchUtils.showToast(this.service, "Activity not found");
            return;
        }
        try {
            this.service.startActivity(intent);
        } catch (SecurityException e) {
            NotchUtils.showToast(this.service, "Security error: " + e.getMessage());
        }
    }

    /**
     * Parses an intent URI and starts it. Parse errors and any other exception end in the last
     * catch, so nothing propagates to the caller.
     */
    public final void openIntentUri(String uri) {
        try {
            int i = 0;
            if (!uri.startsWith("#Intent;") && !uri.startsWith("intent:") && uri.startsWith("intent://")) {
                i = 1;
            }
            Intent intentParseUri = Intent.parseUri(uri, i);
            intentParseUri.addFlags(268435456);
            this.service.startActivity(intentParseUri);
        } catch (ActivityNotFoundException unused) {
            NotchUtils.showToast(this.service, this.service.getString(2131952209));
        } catch (SecurityException unused2) {
            NotchUtils.showToast(this.service, this.service.getString(2131952132));
        } catch (Exception unused3) {
            NotchUtils.showToast(this.service, this.service.getString(2131951725));
        }
    }

    /**
     * Resolves the image-capture handler only to find the camera package, then opens that
     * package's launcher entry. The camera starts in its usual mode and returns no result.
     */
    public final void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            NotchAccessibilityService notchAccessibilityService = this.service;
            ComponentName componentNameResolveActivity = intent.resolveActivity(notchAccessibilityService.getPackageManager());
            if (componentNameResolveActivity == null) {
                NotchUtils.showToast(notchAccessibilityService, "No camera app found");
                return;
            }
            String packageName = componentNameResolveActivity.getPackageName();
            Intrinsics.d(packageName, "getPackageName(...)");
            Intent launchIntentForPackage = notchAccessibilityService.getPackageManager().getLaunchIntentForPackage(packageName);
            // A camera package with no launcher entry yields null here.
            if (launchIntentForPackage == null) {
                NotchUtils.showToast(notchAccessibilityService, "Unable to open camera");
            } else {
                launchIntentForPackage.setFlags(268435456);
                notchAccessibilityService.startActivity(launchIntentForPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            x6.c_2.a().b(e);
            NotchUtils.showToast(this.service, "Error opening camera: " + e.getMessage());
        }
    }

    /**
     * Starts the code scanner only if Google Play Services is new enough. Otherwise the task fails
     * with error code 207. Results and failures reach listeners that share resultHolder and
     * scanState.
     */
    public final void startCodeScanner() {
        n3.h_2 resultHolder = new n3.h_2();
        R7.h_2 scanState = new R7.h_2(2);
        NotchAccessibilityService notchAccessibilityService = this.service;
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
        NotchCallback callback = new NotchCallback(resultHolder, notchAccessibilityService, scanState, 1);
        k1.v_2 successListener = new k1.v_2(6, callback);
        T2.b_2 executor = x5.j.a;
        // Success goes to NotchCallback. The other two listeners both get an n3.g over the same
        // holder and state.
        task.d(executor, successListener);
        task.a(executor, new n3.g(resultHolder, scanState));
        task.c(executor, new n3.g(resultHolder, scanState));
    }
}
