/*
 * Binds one DragGestureNode to a case number so a later no-argument call runs one of two static
 * bodies on it.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

// Calls one of the DragGestureNode pointer input lambda bodies, chosen by p.
public final class p implements Function0 {
    public final int p;
    public final DragGestureNode B;

    public p(DragGestureNode dragGestureNode, int kind) {
        this.p = kind;
        this.B = dragGestureNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.p;
        DragGestureNode dragGestureNode = this.B;
        switch (kind) {
            case 0:
                return DragGestureNode$initializePointerInputNode$1.e(dragGestureNode);
            // Every kind except 0, for example 1 or -3, calls method b rather than e.
            default:
                return DragGestureNode$initializePointerInputNode$1.b(dragGestureNode);
        }
    }
}
