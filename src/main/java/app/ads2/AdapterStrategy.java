package app.ads2;

import android.os.Looper;

import androidx.media3.common.Format;

/**
 * Strategies must handle getCryptoType and acquireSession; release and prepare may stay no-ops.
 */
public interface AdapterStrategy {
    /**
     * One shared instance; this works because DefaultAdapter keeps no state.
     */
    public static final DefaultAdapter DEFAULT = new DefaultAdapter();

    int getCryptoType(Format format);

    void setPlayer(Looper looper, l1.k playerId);

    default void release() {
    }

    default void prepare() {
    }

    B.h_2 acquireSession(DrmEventDispatcher eventDispatcher, Format format);
}
