/*
 * Defers one of two ProfileInstaller diagnostics calls as a Runnable. The last constructor
 * argument becomes the selector p and the second becomes G, so the argument order differs from the
 * field order.
 */
package androidx.profileinstaller;

public final class a implements Runnable {
    public final int p;
    public final ProfileInstaller.DiagnosticsCallback B;
    public final int G;
    public final Object H;

    public a(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int i, Object obj, int i2) {
        this.p = i2;
        this.B = diagnosticsCallback;
        this.G = i;
        this.H = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.p) {
            case 0:
                ProfileInstaller.a(this.B, this.G, this.H);
                return;
            default:
                ProfileInstaller.b(this.B, this.G, this.H);
                return;
        }
    }
}
