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
 * Out of the build: ResultHandler's kinds 0 to 3, moved here unchanged. They are CameraX internals
 * (surface release, the OpenGL surface processors' outputs, the Recorder's error completer) that
 * were merged into the class; the CameraX stand-in has none of them. Kind 4, the recording events of a
 * CaptureController, stays in ResultHandler.
 */
final class ResultHandlerLibraryKinds {
    public int kind;
    public Object target;
    public Object payload;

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
    }
}
