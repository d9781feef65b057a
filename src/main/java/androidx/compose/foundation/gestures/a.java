/*
 * Holds one object and a case number, and on invoke casts the object to the type its case needs
 * and returns what one static method gives back.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.unit.Density;

import channels.ConstraintChannel;

import kotlin.jvm.functions.Function0;

// Calls one of several lambda bodies with the captured object, chosen by p.
public final class a implements Function0 {
    public final int p;
    public final Object B;

    public a(Object target, int kind) {
        this.p = kind;
        this.B = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.p;
        Object target = this.B;
        // Kinds above 2, and negative ones, all take the default branch, so kind 5 calls
        // ScrollableNode.c.
        switch (kind) {
            case 0:
                return AnchoredDraggableKt.a((Density) target);
            case 1:
                return MouseWheelScrollingLogic.a((ConstraintChannel) target);
            case 2:
                return Scrollable2DNode.b((Scrollable2DNode) target);
            default:
                return ScrollableNode.c((ScrollableNode) target);
        }
    }
}
