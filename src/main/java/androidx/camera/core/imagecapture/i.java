/*
 * Lets a RequestWithCallback supply either of two completer setups as a
 * CallbackToFutureAdapter.Resolver; the same request is used every time, and the chosen static's
 * result is returned as is.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// Attaches the completer through one of the RequestWithCallback resolvers, chosen by p.
public final class i implements CallbackToFutureAdapter.Resolver {
    public final int p;
    public final RequestWithCallback B;

    public i(RequestWithCallback requestWithCallback, int i) {
        this.p = i;
        this.B = requestWithCallback;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Code 0 uses a; every other code uses b.
        switch (this.p) {
            case 0:
                return RequestWithCallback.a(this.B, completer);
            default:
                return RequestWithCallback.b(this.B, completer);
        }
    }
}
