package app.wrap;

import N.o_2;

import T.B_2;
import T.P_2;
import T.T_2;
import T.V_2;

import app.capture.CaptureController;

import L7.h_2;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.Surface;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.google.android.gms.internal.ads.LH;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.FileSaveNotifier;
import app.notch.util.AppPrefs;
import app.notch.util.NotchUtils;

/**
 * One callback type that switches on kind. Kinds 0 to 3 are handled in the switch. Any other kind
 * treats the value as a recording event for a CaptureController.
 */
public final class ResultHandler implements C0.a_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResultHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                // The value is unused; only the Surface and the SurfaceTexture are released.
                C.j item = (C.j)value;
                Surface surface = (Surface)this.target;
                surface.release();
                SurfaceTexture surfaceTexture = (SurfaceTexture)this.payload;
                surfaceTexture.release();
                return;
            }
            case 1: {
                C.i_2 result = (C.i_2)value;
                N.g surfaceOwner = (N.g)this.target;
                surfaceOwner.getClass();
                o_2 output = (o_2)this.payload;
                // The output is closed every time. The renderer is touched only while its Surface
                // is still mapped, so a repeat call skips it.
                output.close();
                Surface surface = (Surface)surfaceOwner.k0.remove((Object)output);
                if (surface != null) {
                    N.h_2 renderer = surfaceOwner.X;
                    P.i_2.d((AtomicBoolean)renderer.d, true);
                    P.i_2.c((Thread)renderer.f);
                    renderer.j(surface, true);
                }
                return;
            }
            case 2: {
                // Same steps as kind 1, for an O.e_2 owner.
                C.i_2 result = (C.i_2)value;
                O.e_2 surfaceOwner = (O.e_2)this.target;
                surfaceOwner.getClass();
                o_2 output = (o_2)this.payload;
                output.close();
                Surface surface = (Surface)surfaceOwner.k0.remove((Object)output);
                if (surface != null) {
                    N.h_2 renderer = surfaceOwner.X;
                    P.i_2.d((AtomicBoolean)renderer.d, true);
                    P.i_2.c((Thread)renderer.f);
                    renderer.j(surface, true);
                }
                return;
            }
            case 3: {
                Throwable throwable = (Throwable)value;
                B_2 recorder = (B_2)this.target;
                // Only the first error is kept. Later calls return here and leave the state and
                // the completer untouched.
                if (recorder.T_3 != null) return;
                // a0.g errors lead to y(5), all others to y(6).
                if (throwable instanceof a0.g) {
                    recorder.y(5);
                } else {
                    recorder.y(6);
                }
                // Stored before I() and the completer, so any later call stops at the guard above.
                recorder.T_3 = throwable;
                recorder.I();
                h0.h_2 completer = (h0.h_2)this.payload;
                completer.b(null);
                return;
            }
        }
        // Events other than T_2 or P_2 are ignored.
        V_2 event = (V_2)value;
        boolean isStartEvent = event instanceof T_2;
        CaptureController captureController = (CaptureController)this.target;
        if (isStartEvent) {
            captureController.startCountdown();
        } else if (event instanceof P_2) {
            int errorCode = ((P_2)event).b;
            File file = (File)this.payload;
            // A non-zero code deletes the output file and shows the code.
            if (errorCode != 0) {
                NotchUtils.showToast(captureController.service, "Video recording failed: Error " + errorCode);
                file.delete();
            } else {
                NotchAccessibilityService notchAccessibilityService = captureController.service;
                String directory = LH.j(new StringBuilder(), Environment.DIRECTORY_DCIM, "/Camera");
                Integer slot = captureController.slotIndex;
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                if (sharedPreferences == null) {
                    h_2.h("mPref");
                    throw null;
                }
                // A per-slot flag that defaults to true when unset; it is passed to the save
                // notifier.
                boolean enabled = sharedPreferences.getBoolean("ddd1df3fgr444ff" + slot, true);
                h_2.e(directory, "directory");
                // A missing file gets a toast instead of a media scan.
                if (!file.exists()) {
                    NotchUtils.showToast(notchAccessibilityService, notchAccessibilityService.getString(2131951852));
                } else {
                    MediaScannerConnection.scanFile(notchAccessibilityService.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, new FileSaveNotifier(notchAccessibilityService, enabled, file, "video/mp4"));
                }
            }
            // Runs after every P_2 event, whether it failed or succeeded.
            captureController.stopCapture();
        }
    }
}
