package app.ads2;

import java.io.IOException;

/**
 * Keeps a numeric error code next to the cause. The message comes from the cause alone.
 */
public final class DrmSessionException extends IOException {
    public final int errorCode;

    public DrmSessionException(int code, Throwable cause) {
        // With a non-null cause, the message becomes the cause's toString().
        super(cause);
        this.errorCode = code;
    }
}
