package app.render;

import b1.e0_2;

/**
 * A shared listener whose callbacks all do nothing. Use INSTANCE.
 */
public final class EmptyEventListener {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    public final void onEnabled() {
    }

    public final void onDisabled() {
    }

    public final void onVideoSizeChanged(e0_2 videoSize) {
    }
}
