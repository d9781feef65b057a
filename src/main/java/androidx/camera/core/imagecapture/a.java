/*
 * Adapts a CaptureNode to the Consumer interface in three ways, so the node can take processing
 * requests or capture errors as callbacks; every call on one instance goes to the same node and
 * handler.
 */
package androidx.camera.core.imagecapture;

import androidx.core.util.Consumer;

// Passes the accepted value to one of the CaptureNode handlers, chosen by p.
public final class a implements Consumer {
    public final int p;
    public final CaptureNode B;

    public a(CaptureNode captureNode, int i) {
        this.p = i;
        this.B = captureNode;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Codes 0 and 1 expect a ProcessingRequest; any other code expects a
        // TakePictureManager.CaptureError.
        switch (this.p) {
            case 0:
                this.B.onRequestAvailable((ProcessingRequest) obj);
                return;
            case 1:
                CaptureNode.b(this.B, (ProcessingRequest) obj);
                return;
            default:
                this.B.sendCaptureError((TakePictureManager.CaptureError) obj);
                return;
        }
    }
}
