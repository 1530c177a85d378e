/* Stand-in for CameraX's VideoRecordEvent (CameraX is not served here): a recording's start and end. */
package androidx.camera.video;

public abstract class VideoRecordEvent {
    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
        Start() {
        }
    }

    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_SOURCE_INACTIVE = 4;
        public static final int ERROR_NO_VALID_DATA = 8;

        private final int error;

        Finalize(int error) {
            this.error = error;
        }

        public int getError() {
            return error;
        }
    }
}
