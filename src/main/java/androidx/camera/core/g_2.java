/*
 * Wraps one of two static completer setups as a CallbackToFutureAdapter.Resolver, so it can be
 * used where a future is built; attachCompleter returns whatever the chosen static returns,
 * unchanged.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

// Attaches the completer through one of two resolvers, chosen by p.
public final class g_2 implements CallbackToFutureAdapter.Resolver {
    public final int p;
    public final Object B;
    public final Object G;

    public g_2(int i, Object obj, Object obj2) {
        this.p = i;
        this.B = obj;
        this.G = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Code 0 needs B to be a CameraX and G a Context; any other code needs a SurfaceRequest
        // and an AtomicReference.
        switch (this.p) {
            case 0:
                return CameraX.c((CameraX) this.B, (Context) this.G, completer);
            default:
                return SurfaceRequest.g((SurfaceRequest) this.B, (AtomicReference) this.G, completer);
        }
    }
}
