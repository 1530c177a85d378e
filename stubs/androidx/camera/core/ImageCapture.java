/*
 * Stand-in for CameraX's ImageCapture (CameraX is not served here). It stands in for the camera
 * device too: a picture taken on a bound camera is a plain grey frame, encoded as JPEG, with the
 * rotation CameraX would report for the target rotation.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    private ImageCapture(MutableOptionsBundle config) {
        super(config);
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        Camera camera = getCamera();
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCaptureException.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        // The picture is always 64 by 48 at JPEG quality 90, whatever camera is bound or
        // resolution is configured.
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        int rotation = getRelativeRotation(camera.getCameraInfo());
        ImageProxy image = new ImageProxy() {
            @Override
            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[]{() -> buffer};
            }

            @Override
            public ImageInfo getImageInfo() {
                return () -> rotation;
            }

            // Closing releases nothing here, whereas CameraX frees the image's buffer when it is
            // closed.
            @Override
            public void close() {
            }
        };
        executor.execute(() -> callback.onCaptureSuccess(image));
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        private final MutableOptionsBundle config = MutableOptionsBundle.create();

        public MutableConfig getMutableConfig() {
            return config;
        }

        public ImageCapture build() {
            return new ImageCapture(config);
        }
    }
}
