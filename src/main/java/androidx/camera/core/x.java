/*
 * Pairs a Surface consumer with a Surface as a Runnable, so one of three SurfaceRequest statics
 * can run later on an executor, always given the consumer first and the surface second.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

// Hands the surface to the consumer through one of several paths, chosen by p.
public final class x implements Runnable {
    public final int p;
    public final Consumer B;
    public final Surface G;

    public x(Consumer consumer, Surface surface, int i) {
        this.p = i;
        this.B = consumer;
        this.G = surface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 and 1 select f and e; every other value selects i.
        switch (this.p) {
            case 0:
                SurfaceRequest.f(this.B, this.G);
                return;
            case 1:
                SurfaceRequest.e(this.B, this.G);
                return;
            default:
                SurfaceRequest.i(this.B, this.G);
                return;
        }
    }
}
