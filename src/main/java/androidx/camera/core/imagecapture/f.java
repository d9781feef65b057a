/*
 * Binds a ProcessingNode to one input packet as a Runnable, so work on that packet can be queued
 * to an executor; both fields are final, so every run reuses the same pair.
 */
package androidx.camera.core.imagecapture;

// Runs one of the ProcessingNode packet tasks, chosen by p.
public final class f implements Runnable {
    public final int p;
    public final ProcessingNode B;
    public final ProcessingNode.InputPacket G;

    public f(ProcessingNode processingNode, ProcessingNode.InputPacket inputPacket, int i) {
        this.p = i;
        this.B = processingNode;
        this.G = inputPacket;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any code other than 0 runs h.
        switch (this.p) {
            case 0:
                ProcessingNode.e(this.B, this.G);
                return;
            default:
                ProcessingNode.h(this.B, this.G);
                return;
        }
    }
}
