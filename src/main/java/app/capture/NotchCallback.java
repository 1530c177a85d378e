/*
 * Ends one code scan through whichever entry point the scanner calls first. The Function1 entry
 * receives the Barcode, and the listener entries receive the task's failure or cancel. All
 * instances for one scan share the same scanState flag and resultHolder. The success and failure
 * paths therefore race on a single compareAndSet, and only the winner shows anything.
 */
package app.capture;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.notch.util.NotchUtils;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The end of a QR code scan (ActivityLauncher.startCodeScanner). Kind 1 gets the scanned code: a
 * link opens in a custom tab, any other text is copied to the clipboard and shown in a toast; the
 * text is kept in resultHolder. Kind 0 is the failure and cancel listener: a failure shows its
 * message, a cancel nothing. scanState is set by the first of them, so one scan ends once.
 */
public final class NotchCallback implements Function1, OnFailureListener, OnCanceledListener {
    public final Ref.ObjectRef resultHolder;
    public final NotchAccessibilityService service;
    public final AtomicBoolean scanState;
    public final int kind;

    public NotchCallback(Ref.ObjectRef resultHolder, NotchAccessibilityService service, AtomicBoolean scanState, int kind) {
        this.resultHolder = resultHolder;
        this.service = service;
        this.scanState = scanState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Barcode barcode = (Barcode) value;
        String text = barcode.getRawValue();
        // A barcode without raw text returns without touching scanState, so a later detection in
        // the same scan can still end it. Once the flag is true, every further detection is
        // ignored.
        if (text == null || !scanState.compareAndSet(false, true)) {
            return Unit.INSTANCE;
        }
        resultHolder.element = text;
        if (barcode.getValueType() == Barcode.TYPE_URL) {
            NotchUtils.openCustomTab(service, text);
        } else {
            ClipboardManager clipboard = service.getSystemService(ClipboardManager.class);
            // The clip label comes from a string resource, and the toast repeats the copied text
            // through the qr_code_copied format.
            clipboard.setPrimaryClip(ClipData.newPlainText(service.getString(R.string.qr_code_label), text));
            NotchUtils.showToast(service, service.getString(R.string.qr_code_copied, text));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(Exception e) {
        if (scanState.compareAndSet(false, true)) {
            NotchUtils.showToast(service, service.getString(R.string.qr_code_failed) + ": " + e.getMessage());
        }
    }

    @Override
    public void onCanceled() {
        // This uses set rather than compareAndSet because it only marks the scan finished. Any
        // success or failure callback that arrives later then stays silent.
        scanState.set(true);
    }
}
