/*
 * Stand-in for ML Kit's GmsBarcodeScanning (ML Kit is not served here). As the library does, the
 * scan fails with error 207 when Google Play services is older than 22.15 (or missing); otherwise
 * it starts the scanner's activity, which completes the task with the code the scanner reads.
 */
package com.google.mlkit.vision.codescanner;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity;

public final class GmsBarcodeScanning {
    private GmsBarcodeScanning() {
    }

    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        return () -> {
            if (GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 221500000) {
                return Tasks.forException(new MlKitException(
                        "Code scanner module is not supported on current Google Play Services version, please upgrade.",
                        MlKitException.CODE_SCANNER_GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD));
            }
            CancellationTokenSource cancellation = new CancellationTokenSource();
            TaskCompletionSource<Barcode> result = new TaskCompletionSource<>(cancellation.getToken());
            GmsBarcodeScanningDelegateActivity.pending = result;
            GmsBarcodeScanningDelegateActivity.cancellation = cancellation;
            context.startActivity(new Intent(context, GmsBarcodeScanningDelegateActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return result.getTask();
        };
    }
}
