/* Stand-in for CameraX's ImageOutputConfig (CameraX is not served here): the rotation options. */
package androidx.camera.core.impl;

public interface ImageOutputConfig {
    Config.Option<Integer> OPTION_TARGET_ROTATION = Config.Option.create("camerax.core.imageOutput.targetRotation", int.class);
    Config.Option<Integer> OPTION_APP_TARGET_ROTATION = Config.Option.create("camerax.core.imageOutput.appTargetRotation", int.class);
}
