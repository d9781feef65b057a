/*
 * Unboxes two float deltas and passes them, with the captured node, to Scrollable2DNode.c for kind
 * 0 or ScrollableNode.d for any other kind.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

// Forwards two float deltas to the captured scrollable node, the node type chosen by p.
public final class v implements Function2 {
    public final int p;
    public final DragGestureNode B;

    public v(DragGestureNode dragGestureNode, int kind) {
        this.p = kind;
        this.B = dragGestureNode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.p;
        // Unboxing precedes the switch, so a null or non-Float argument fails before either node
        // method runs; the node must also match its kind's subtype.
        float floatValue = ((Float) first).floatValue();
        float floatValue2 = ((Float) second).floatValue();
        DragGestureNode dragGestureNode = this.B;
        switch (kind) {
            case 0:
                return Scrollable2DNode.c((Scrollable2DNode) dragGestureNode, floatValue, floatValue2);
            default:
                return ScrollableNode.d((ScrollableNode) dragGestureNode, floatValue, floatValue2);
        }
    }
}
