/*
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served here): the device's Camera2
 * cameras (CameraManager), to which use cases are bound, on the main thread as in CameraX.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the provider, and the future is already
        // complete; CameraX completes it only after asynchronous initialization.
        if (instance == null || instance.context != app) {
            instance = new ProcessCameraProvider(app);
        }
        return Futures.immediateFuture(instance);
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        CameraManager manager = context.getSystemService(CameraManager.class);
        List<CameraInfo> infos = new ArrayList<>();
        try {
            for (String id : manager.getCameraIdList()) {
                infos.add(new Camera2CameraInfoImpl(id, manager.getCameraCharacteristics(id)));
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        return infos;
    }

    /**
     * The lifecycleOwner argument is ignored, so bindings last until unbindAll; CameraX follows
     * the owner's lifecycle and unbinds when the owner is destroyed.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        checkMainThread();
        List<CameraInfo> cameras = cameraSelector.filter(getAvailableCameraInfos());
        if (cameras.isEmpty()) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        CameraInfo info = cameras.get(0);
        Camera camera = () -> info;
        for (UseCase useCase : useCases) {
            useCase.bindToCamera(camera);
            bound.add(useCase);
        }
        return camera;
    }

    public void unbindAll() {
        checkMainThread();
        for (UseCase useCase : bound) {
            useCase.unbindFromCamera();
        }
        bound.clear();
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
