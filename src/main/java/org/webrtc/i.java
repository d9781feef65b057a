package org.webrtc;

/**
 * Runs one of two tasks on an {@link EglThread}, chosen by {@link #p}.
 */
public final class i implements Runnable {

    public final int p;
    public final EglThread B;

    public i(final EglThread thread, final int kind) {
        this.p = kind;
        this.B = thread;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final EglThread thread = this.B;
        // Kind 0 picks the first call; any other value, not just 1, picks the second.
        switch (kind) {
            case 0:
                EglThread.c(thread);
                break;
            default:
                EglThread.d(thread);
        }
    }
}
