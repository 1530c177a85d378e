/*
 * Stand-in for ML Kit's GmsBarcodeScanningDelegateActivity (ML Kit is not served here): it opens
 * Google Play services' scanner screen (SCAN, an intent of this stand-in) and completes the scan
 * with the text that screen returns (EXTRA_RAW_VALUE), a link ("http://", "https://") as a URL
 * code; a screen closed without a code cancels the scan.
 */
package com.google.mlkit.vision.codescanner.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;

public class GmsBarcodeScanningDelegateActivity extends Activity {
    public static final String SCAN = "com.google.android.gms.vision.codescanner.SCAN";
    public static final String EXTRA_RAW_VALUE = "raw_value";

    public static TaskCompletionSource<Barcode> pending;
    public static CancellationTokenSource cancellation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(SCAN).setPackage("com.google.android.gms"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String value = data != null ? data.getStringExtra(EXTRA_RAW_VALUE) : null;
        if (pending != null) {
            if (resultCode == RESULT_OK && value != null) {
                boolean link = value.startsWith("http://") || value.startsWith("https://");
                pending.trySetResult(new Barcode(value, link ? Barcode.TYPE_URL : Barcode.TYPE_TEXT));
            } else {
                cancellation.cancel();
            }
            pending = null;
        }
        finish();
    }
}
