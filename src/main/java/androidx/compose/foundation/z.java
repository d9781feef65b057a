/*
 * Binds one ScrollNode so a no-argument call runs ScrollNode.a on it for kind 0 and ScrollNode.c
 * for any other kind.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

// Calls one of the ScrollNode lambda bodies, chosen by p.
public final class z implements Function0 {
    public final int p;
    public final ScrollNode B;

    public z(ScrollNode scrollNode, int kind) {
        this.p = kind;
        this.B = scrollNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.p;
        ScrollNode scrollNode = this.B;
        // Kind 1, 5 or -1 alike calls c, since only 0 is checked.
        switch (kind) {
            case 0:
                return ScrollNode.a(scrollNode);
            default:
                return ScrollNode.c(scrollNode);
        }
    }
}
