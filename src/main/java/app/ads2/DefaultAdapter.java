package app.ads2;

import android.os.Looper;

import androidx.media3.common.Format;

/**
 * Stateless fallback strategy, shared through AdapterStrategy.DEFAULT.
 */
public final class DefaultAdapter implements AdapterStrategy {
    @Override
    public final B.h_2 acquireSession(DrmEventDispatcher eventDispatcher, Format format) {
        if (format.drmInitData == null) {
            return null;
        }
        return new B.h_2(29, new DrmSessionException(6001, new InternalErrorException()));
    }

    @Override
    public final void setPlayer(Looper looper, l1.k playerId) {
    }

    @Override
    public final int getCryptoType(Format format) {
        // The type is 1 exactly when drmInitData is set, matching when acquireSession reports an error.
        return format.drmInitData != null ? 1 : 0;
    }
}
