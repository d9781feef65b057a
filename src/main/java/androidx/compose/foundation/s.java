/*
 * Binds a CombinedClickableNode so that each offset passed in reaches one of three pointer input
 * bodies, picked by case number, along with the node.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

// Forwards the offset to one of the pointer input callbacks of a CombinedClickableNode, chosen by p.
public final class s implements Function1 {
    public final int p;
    public final CombinedClickableNode B;

    public s(CombinedClickableNode combinedClickableNode, int kind) {
        this.p = kind;
        this.B = combinedClickableNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.p;
        CombinedClickableNode combinedClickableNode = this.B;
        // The offset cast comes before the switch, so a non-Offset argument throws
        // ClassCastException whatever the kind.
        Offset offset = (Offset) argument;
        switch (kind) {
            case 0:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(combinedClickableNode, offset);
            case 1:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(combinedClickableNode, offset);
            // Kinds 2 and up, and negatives, call body a; 0 and 1 call b and c.
            default:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(combinedClickableNode, offset);
        }
    }
}
