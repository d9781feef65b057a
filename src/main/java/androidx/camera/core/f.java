/*
 * Holds the arguments of a CameraX setup step so it can run later on an executor. The two
 * constructors take the same six values in different orders, and because p is final, the
 * constructor chosen alone decides which CameraX static run calls.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

// Runs one of the CameraX initialization steps; the constructor used sets p.
public final class f implements Runnable {
    public final int p;
    public final CameraX B;
    public final Context G;
    public final CallbackToFutureAdapter.Completer J;
    public final Executor H;
    public final int I;
    public final long K;

    /**
     * Sets p to 0, which routes run to CameraX.e.
     */
    public f(CameraX cameraX, Executor executor, long j, int i, Context context, CallbackToFutureAdapter.Completer completer) {
        this.p = 0;
        this.B = cameraX;
        this.H = executor;
        this.K = j;
        this.I = i;
        this.G = context;
        this.J = completer;
    }

    /**
     * Sets p to 1; since neither constructor sets any other value, the default branch serves only
     * objects built here and calls CameraX.a.
     */
    public f(CameraX cameraX, Context context, Executor executor, int i, CallbackToFutureAdapter.Completer completer, long j) {
        this.p = 1;
        this.B = cameraX;
        this.G = context;
        this.H = executor;
        this.I = i;
        this.J = completer;
        this.K = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches pass the values in the same order: CameraX, Context, Executor, the int,
        // the completer, then the long.
        switch (this.p) {
            case 0:
                Context context = this.G;
                CallbackToFutureAdapter.Completer completer = this.J;
                CameraX cameraX = this.B;
                Executor executor = this.H;
                long j = this.K;
                CameraX.e(cameraX, context, executor, this.I, completer, j);
                return;
            default:
                CallbackToFutureAdapter.Completer completer2 = this.J;
                long j2 = this.K;
                CameraX.a(this.B, this.G, this.H, this.I, completer2, j2);
                return;
        }
    }
}
