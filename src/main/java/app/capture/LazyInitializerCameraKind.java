package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * Out of the build until the camera actions (issue 6): LazyInitializer's kind 0, moved here
 * unchanged, because CaptureController needs CameraX, which is not served. Nothing in the build
 * asks LazyInitializer for kind 0; with a CameraX stand-in, put the branch back at the top of
 * LazyInitializer.invoke.
 */
final class LazyInitializerCameraKind {
    public Object owner;
    public Object extra;

    public Object invoke(int i) {
        if (i == 0) {
            return new CaptureController(((GestureActionDispatcher) this.owner).service, (NotchAccessibilityService) this.extra);
        }
        return null;
    }
}
