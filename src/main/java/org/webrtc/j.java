/*
 * Runnable that carries a target and an int, so that either HardwareVideoEncoder or
 * SurfaceTextureHelper, chosen by the kind, can receive that int later.
 */
package org.webrtc;

/**
 * Runs one of two tasks that take an int value, chosen by {@link #p}.
 */
public final class j implements Runnable {

    public final int p;
    public final Object G;
    public final int B;

    public j(final Object target, final int value, final int kind) {
        this.p = kind;
        this.G = target;
        this.B = value;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final Object variants = this.G;
        final int value = this.B;
        switch (kind) {
            case 0:
                HardwareVideoEncoder.a((HardwareVideoEncoder) variants, value);
                break;
            // Any kind other than 0 lands here and expects a SurfaceTextureHelper target.
            default:
                SurfaceTextureHelper.f((SurfaceTextureHelper) variants, value);
        }
    }
}
