/*
 * Packages a target object and a kind so that one of eight actions can run later as a Runnable.
 * Run casts the target to the type each kind expects, so the two must be paired correctly at
 * construction.
 */
package org.webrtc;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several tasks on a single target, chosen by {@link #p}.
 */
public final class c_2 implements Runnable {

    public final int p;
    public final Object B;

    public c_2(final Object target, final int kind) {
        this.p = kind;
        this.B = target;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final Object variants = this.B;
        switch (kind) {
            case 0:
                EglBase10Impl.EglConnection.b((EglBase10Impl.EglConnection) variants);
                break;
            case 1:
                EglBase14Impl.EglConnection.a((EglBase14Impl.EglConnection) variants);
                break;
            case 2:
                EglRenderer.h((EglRenderer) variants);
                break;
            case 3:
                ((EglBase.EglConnection) variants).release();
                break;
            case 4:
                ((VideoFrame.I420Buffer) variants).release();
                break;
            case 5:
                ScreenCapturerAndroid.a((ScreenCapturerAndroid) variants);
                break;
            // Kind 6 only counts the latch down once, letting a thread waiting on it proceed.
            case 6:
                ((CountDownLatch) variants).countDown();
                break;
            // Any kind outside 0 to 6 reaches this branch and needs a VideoFileRenderer target.
            default:
                VideoFileRenderer.b((VideoFileRenderer) variants);
        }
    }
}
