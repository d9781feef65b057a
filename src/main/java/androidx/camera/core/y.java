/*
 * Builds a CallbackToFutureAdapter.Resolver from an AtomicReference and a string, so one of three
 * SurfaceRequest completer setups runs when the future is created; the chosen static's return
 * value is passed back unchanged.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

// Attaches the completer through one of several SurfaceRequest resolvers, chosen by p.
public final class y implements CallbackToFutureAdapter.Resolver {
    public final int p;
    public final String G;
    public final AtomicReference B;

    public y(AtomicReference atomicReference, String str, int i) {
        this.p = i;
        this.B = atomicReference;
        this.G = str;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each static gets the reference, then the string, then the completer; codes other than 0
        // and 1 use c.
        switch (this.p) {
            case 0:
                return SurfaceRequest.a(this.B, this.G, completer);
            case 1:
                return SurfaceRequest.j(this.B, this.G, completer);
            default:
                return SurfaceRequest.c(this.B, this.G, completer);
        }
    }
}
