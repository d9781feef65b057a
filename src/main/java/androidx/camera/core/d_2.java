/*
 * Binds one untyped target to a selector code as a Runnable; run casts the target to the type the
 * chosen task needs, so a mismatched pairing throws ClassCastException only when the task runs.
 */
package androidx.camera.core;

// Runs one of several single-argument tasks, chosen by p.
public final class d_2 implements Runnable {
    public final int p;
    public final Object B;

    public d_2(Object obj, int i) {
        this.p = i;
        this.B = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only code 2 calls an instance method on the target; every value other than 0, 1 and 2
        // reaches the SurfaceRequest task.
        switch (this.p) {
            case 0:
                CameraExecutor$1.a((Runnable) this.B);
                return;
            case 1:
                ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy.f((ImageAnalysisNonBlockingAnalyzer) this.B);
                return;
            case 2:
                ((Preview) this.B).notifyReset();
                return;
            default:
                SurfaceRequest.d((SurfaceRequest) this.B);
                return;
        }
    }
}
