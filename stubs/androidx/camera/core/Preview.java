/* Stand-in for CameraX's Preview (CameraX is not served here): a preview with no surface shows nothing. */
package androidx.camera.core;

import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;

/**
 * Has no setSurfaceProvider, unlike CameraX's Preview, so nothing can receive frames.
 */
public final class Preview extends UseCase {
    private Preview(MutableOptionsBundle config) {
        super(config);
    }

    public static final class Builder {
        private final MutableOptionsBundle config = MutableOptionsBundle.create();

        public MutableConfig getMutableConfig() {
            return config;
        }

        public Preview build() {
            return new Preview(config);
        }
    }
}
