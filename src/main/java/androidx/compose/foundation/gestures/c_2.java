/*
 * Binds a node and its drag scope so that a later one-argument call can pass both, plus the
 * argument, to a static drag body.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

// Forwards a drag delta or offset to the AnchoredDraggableNode drag lambda bodies, chosen by p.
public final class c_2 implements Function1 {
    public final int p;
    public final AnchoredDraggableNode B;
    public final AnchoredDragScope G;

    public c_2(AnchoredDraggableNode anchoredDraggableNode, AnchoredDragScope anchoredDragScope, int kind) {
        this.p = kind;
        this.B = anchoredDraggableNode;
        this.G = anchoredDragScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Only 0 picks the DragDelta body; every other kind casts the argument to Offset, so
        // passing a DragDelta there throws ClassCastException.
        switch (this.p) {
            case 0:
                return AnchoredDraggableNode$drag$2.a(this.B, this.G, (DragEvent.DragDelta) argument);
            default:
                return AnchoredDraggableNode$drag$2.i(this.B, this.G, (Offset) argument);
        }
    }
}
