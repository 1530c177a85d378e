/* Stand-in for ML Kit's GmsBarcodeScanner (ML Kit is not served here). */
package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

public interface GmsBarcodeScanner {
    Task<Barcode> startScan();
}
