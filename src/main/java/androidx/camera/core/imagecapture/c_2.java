/*
 * Turns a task on a SafeCloseImageReaderProxy into a Runnable for an executor; the reader is fixed
 * at construction and passed to one of three CaptureNode statics each time run is called.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

// Runs one of the CaptureNode reader tasks, chosen by p.
public final class c_2 implements Runnable {
    public final int p;
    public final SafeCloseImageReaderProxy B;

    public c_2(SafeCloseImageReaderProxy safeCloseImageReaderProxy, int i) {
        this.p = i;
        this.B = safeCloseImageReaderProxy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes other than 0 and 1 all reach d.
        switch (this.p) {
            case 0:
                CaptureNode.c(this.B);
                return;
            case 1:
                CaptureNode.f(this.B);
                return;
            default:
                CaptureNode.d(this.B);
                return;
        }
    }
}
