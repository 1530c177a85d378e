/*
 * Shared stateless listener whose enable, disable and video-size callbacks all do nothing.
 */
package app.render;

import androidx.media3.common.VideoSize;

public final class EmptyEventListener {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    public final void onEnabled() {
    }

    public final void onDisabled() {
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
    }
}
