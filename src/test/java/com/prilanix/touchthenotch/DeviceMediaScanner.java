/*
 * Shadow for MediaScannerConnection's static scanFile. It first calls the stock shadow's scanFile,
 * then, if a callback was given, posts one task to the main looper that reports every path in
 * order with a null uri. Tests see these reports only after idling the main looper, for example
 * with MainLooper.idle.
 */
package com.prilanix.touchthenotch;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The device's media scanner: it records each file as Robolectric's shadow does, then reports each
 * one back to the callback later on the main thread, as the platform's does (the shadow leaves the
 * report out). No MediaStore here, so no content uri.
 */
@Implements(MediaScannerConnection.class)
public class DeviceMediaScanner extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        // With no callback there is nothing to report, so no task is posted.
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        });
    }
}
