package androidx.camera.core.imagecapture;

import androidx.core.util.Consumer;

// Passes an input packet to one of the ProcessingNode handlers, chosen by p.
public final class g_2 implements Consumer {
    public final int p;
    public final ProcessingNode B;

    /**
     * Any nonzero p uses d; obj must be a ProcessingNode.InputPacket for both cases, or accept
     * throws ClassCastException.
     */
    public g_2(ProcessingNode processingNode, int i) {
        this.p = i;
        this.B = processingNode;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.p) {
            case 0:
                ProcessingNode.b(this.B, (ProcessingNode.InputPacket) obj);
                return;
            default:
                ProcessingNode.d(this.B, (ProcessingNode.InputPacket) obj);
                return;
        }
    }
}
