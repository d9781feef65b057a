/*
 * Pairs a transformation-info listener with one info value as a Runnable, so the call to one of
 * two SurfaceRequest statics can be posted to an executor; the same pair is passed each time run
 * executes.
 */
package androidx.camera.core;

// Delivers transformation info to the listener through one of two paths, chosen by p.
public final class w implements Runnable {
    public final int p;
    public final SurfaceRequest.TransformationInfo G;
    public final SurfaceRequest.TransformationInfoListener B;

    public w(SurfaceRequest.TransformationInfoListener transformationInfoListener, SurfaceRequest.TransformationInfo transformationInfo, int i) {
        this.p = i;
        this.B = transformationInfoListener;
        this.G = transformationInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 calls h; any other code calls b.
        switch (this.p) {
            case 0:
                SurfaceRequest.h(this.B, this.G);
                return;
            default:
                SurfaceRequest.b(this.B, this.G);
                return;
        }
    }
}
