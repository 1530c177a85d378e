package app.wrap;

import C.G_2;

import E.I0_2;
import E.s_2;

/**
 * Adapts an s_2 to the G_2 interface: e, i and j forward straight to the wrapped delegate, while k
 * answers 0 on its own.
 */
public final class ForwardingTracker implements G_2 {
    public final s_2 delegate;

    public ForwardingTracker(s_2 delegate) {
        this.delegate = delegate;
    }

    @Override // C.G_2
    public final int k() {
        return 0;
    }

    @Override // C.G_2
    public final I0_2 e() {
        return this.delegate.e();
    }

    @Override // C.G_2
    public final void i(G.l_2 callback) {
        this.delegate.i(callback);
    }

    @Override // C.G_2
    public final long j() {
        return this.delegate.j();
    }
}
