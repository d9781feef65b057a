package org.webrtc;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several tasks that take a target and an argument, chosen by {@link #p}.
 */
public final class r implements Runnable {

    public final int p;
    public final Object B;
    public final Object G;

    public r(final int kind, final Object target, final Object argument) {
        this.p = kind;
        this.B = target;
        this.G = argument;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final Object variants = this.B;
        final Object variants2 = this.G;
        switch (kind) {
            case 0:
                TextureBufferImpl.b((TextureBufferImpl) variants, (TextureBufferImpl.RefCountMonitor) variants2);
                break;
            case 1:
                EglRenderer.a((EglRenderer) variants, (Runnable) variants2);
                break;
            case 2:
                final CountDownLatch latch2 = (CountDownLatch) variants2;
                EglRenderer.d((EglRenderer) variants, latch2);
                break;
            case 3:
                VideoFileRenderer.a((VideoFileRenderer) variants, (VideoFrame) variants2);
                break;
            case 4:
                VideoFileRenderer.c((VideoFileRenderer) variants, (CountDownLatch) variants2);
                break;
            default:
                VideoSource.c((VideoSource) variants, (VideoFrame) variants2);
        }
    }
}
