package org.webrtc;

import java.nio.ByteBuffer;

/**
 * Runs one of two tasks on a {@link ByteBuffer}, chosen by {@link #p}.
 */
public final class k_2 implements Runnable {

    public final int p;
    public final ByteBuffer B;

    public k_2(final ByteBuffer buffer, final int kind) {
        this.p = kind;
        this.B = buffer;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final ByteBuffer byteBuffer = this.B;
        // The same buffer goes to either call; kind 0 picks the first, and every other value picks
        // the second.
        switch (kind) {
            case 0:
                JavaI420Buffer.a(byteBuffer);
                break;
            default:
                YuvConverter.a(byteBuffer);
        }
    }
}
