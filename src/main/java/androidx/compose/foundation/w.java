/*
 * Binds one MagnifierNode so that a no-argument call runs MagnifierNode.a, b or c on it for kind
 * 0, 1, or any other value.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

// Calls one of the MagnifierNode lambda bodies, chosen by p.
public final class w implements Function0 {
    public final int p;
    public final MagnifierNode B;

    public w(MagnifierNode magnifierNode, int kind) {
        this.p = kind;
        this.B = magnifierNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.p;
        MagnifierNode magnifierNode = this.B;
        // The node is read once before the switch; negative kinds also reach c.
        switch (kind) {
            case 0:
                return MagnifierNode.a(magnifierNode);
            case 1:
                return MagnifierNode.b(magnifierNode);
            default:
                return MagnifierNode.c(magnifierNode);
        }
    }
}
