/*
 * Starts activities for NotchAccessibilityService: an explicit component, an intent parsed from a
 * URI string, the default camera app's launcher screen, and the Google code scanner. Each activity
 * launch uses the service as its Context and adds FLAG_ACTIVITY_NEW_TASK. The failures each method
 * checks for or catches end in a toast rather than a thrown exception. The scanner method returns
 * at once, and its result arrives later on the main thread through NotchCallback listeners that
 * share one holder and one flag.
 */
package app.capture;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.notch.util.NotchUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.prilanix.touchthenotch.R;

public final class ActivityLauncher {
    /**
     * Context for every launch, package lookup and toast; set once in the constructor.
     */
    public final NotchAccessibilityService service;

    public ActivityLauncher(NotchAccessibilityService service) {
        this.service = service;
    }

    public final void launchComponent(String packageName, String activityName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityName));
        // A service is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; without the flag startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = this.service.getPackageManager();
        // Resolving first means a missing component produces a toast instead of an
        // ActivityNotFoundException from startActivity, which this method does not catch.
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            NotchUtils.showToast(this.service, "Activity not found");
            return;
        }
        try {
            this.service.startActivity(intent);
        } catch (SecurityException e) {
            // Thrown, for example, when the target activity is not exported to other apps.
            NotchUtils.showToast(this.service, "Security error: " + e.getMessage());
        }
    }

    public final void openIntentUri(String uri) {
        try {
            int flags = 0;
            if (!uri.startsWith("#Intent;") && !uri.startsWith("intent:") && uri.startsWith("intent://")) {
                flags = 1;
            }
            // parseUri throws URISyntaxException on malformed input, which reaches the general
            // Exception branch and shows the shortcut_failed toast.
            Intent intent = Intent.parseUri(uri, flags);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.service.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NotchUtils.showToast(this.service, this.service.getString(R.string.shortcut_app_not_found));
        } catch (SecurityException e) {
            NotchUtils.showToast(this.service, this.service.getString(R.string.shortcut_not_allowed));
        } catch (Exception e) {
            NotchUtils.showToast(this.service, this.service.getString(R.string.shortcut_failed));
        }
    }

    public final void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            NotchAccessibilityService service = this.service;
            // Only the package of the app that handles ACTION_IMAGE_CAPTURE is taken from this
            // lookup; null means no installed app handles image capture.
            ComponentName cameraComponent = intent.resolveActivity(service.getPackageManager());
            if (cameraComponent == null) {
                NotchUtils.showToast(service, "No camera app found");
                return;
            }
            String packageName = cameraComponent.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            // The capture intent itself is not started; the camera app's launcher entry is opened
            // instead, so no photo result comes back to the service. Null means the package has no
            // launcher activity.
            Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                NotchUtils.showToast(service, "Unable to open camera");
            } else {
                // setFlags replaces any flags the launch intent already carried with NEW_TASK
                // alone.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(launchIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed, reported to Crashlytics and shown as a toast, so no
            // Exception escapes this method.
            FirebaseCrashlytics.getInstance().recordException(e);
            NotchUtils.showToast(this.service, "Error opening camera: " + e.getMessage());
        }
    }

    public final void startCodeScanner() {
        // The holder and the flag are created fresh for each scan and passed to all three
        // listeners, so whichever outcome fires works on the same objects.
        Ref.ObjectRef resultHolder = new Ref.ObjectRef();
        AtomicBoolean scanState = new AtomicBoolean(false);
        NotchAccessibilityService service = this.service;
        GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder().build();
        GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(service, options);
        // startScan returns at once; the scanner screen is shown by Google Play services and its
        // outcome is delivered to this task.
        Task task = scanner.startScan();
        NotchCallback callback = new NotchCallback(resultHolder, service, scanState, 1);
        OnSuccessListener successListener = callback::invoke;
        // Registering with MAIN_THREAD makes every listener run on the main thread, whatever
        // thread completes the task.
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Success goes to NotchCallback. The other two listeners both get a NotchCallback (kind 0)
        // over the same holder and state.
        task.addOnSuccessListener(executor, successListener);
        task.addOnCanceledListener(executor, new NotchCallback(resultHolder, service, scanState, 0));
        task.addOnFailureListener(executor, new NotchCallback(resultHolder, service, scanState, 0));
    }
}
