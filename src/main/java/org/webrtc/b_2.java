/*
 * Wraps a Camera1Session$2 and a byte array so that one of its two static methods, selected by the
 * kind, can run later as a Runnable.
 */
package org.webrtc;

/**
 * Runs one of two preview-frame tasks, chosen by {@link #p}.
 */
public final class b_2 implements Runnable {

    public final int p;
    public final Camera1Session$2 B;
    public final byte[] G;

    public b_2(final Camera1Session$2 owner, final byte[] bytes, final int kind) {
        this.p = kind;
        this.B = owner;
        this.G = bytes;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final Camera1Session$2 camera1Session$2 = this.B;
        final byte[] bytes = this.G;
        // Kind 0 calls b; every other value calls a, and both receive the same array.
        switch (kind) {
            case 0:
                Camera1Session$2.b(camera1Session$2, bytes);
                break;
            default:
                Camera1Session$2.a(camera1Session$2, bytes);
        }
    }
}
