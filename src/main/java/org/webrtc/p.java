/*
 * Runnable that holds a SurfaceTextureHelper and a kind, and on run calls one of four of that
 * helper's static methods with it.
 */
package org.webrtc;

/**
 * Runs one of several tasks on a {@link SurfaceTextureHelper}, chosen by {@link #p}.
 */
public final class p implements Runnable {

    public final int p;
    public final SurfaceTextureHelper B;

    public p(final SurfaceTextureHelper helper, final int kind) {
        this.p = kind;
        this.B = helper;
    }

    @Override
    public final void run() {
        final int kind = this.p;
        final SurfaceTextureHelper variants = this.B;
        switch (kind) {
            case 0:
                SurfaceTextureHelper.c(variants);
                break;
            case 1:
                SurfaceTextureHelper.b(variants);
                break;
            case 2:
                SurfaceTextureHelper.a(variants);
                break;
            // Kinds 0, 1 and 2 pick c, b and a; any other value, including negatives, picks g.
            default:
                SurfaceTextureHelper.g(variants);
        }
    }
}
