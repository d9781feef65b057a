package org.webrtc;

/**
 * Runs one of two tasks on a {@link RenderSynchronizer}, chosen by {@link #p}.
 */
public final class n implements Runnable {

    public final int p;
    public final RenderSynchronizer B;

    public n(final RenderSynchronizer synchronizer, final int kind) {
        this.p = kind;
        this.B = synchronizer;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final RenderSynchronizer synchronizer2 = this.B;
        // Both branches take the same synchronizer; only kind 0 reaches the first call, and any
        // other value reaches the second.
        switch (kind) {
            case 0:
                RenderSynchronizer.a(synchronizer2);
                break;
            default:
                RenderSynchronizer.c(synchronizer2);
        }
    }
}
