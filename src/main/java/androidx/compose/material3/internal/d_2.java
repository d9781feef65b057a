/*
 * Placement callback that carries a Placeable and an int offset. When invoked with a
 * PlacementScope, kind 0 forwards to AccessibilityUtilKt.e and every other kind forwards to
 * AccessibilityUtilKt.b.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final int p;
    public final Placeable B;
    public final int G;

    /**
     * The kind is the last parameter but is stored in p, and the offset goes into G.
     */
    public d_2(Placeable placeable, int offset, int kind) {
        this.p = kind;
        this.B = placeable;
        this.G = offset;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return AccessibilityUtilKt.e(this.B, this.G, (Placeable.PlacementScope) arg);
            default:
                return AccessibilityUtilKt.b(this.B, this.G, (Placeable.PlacementScope) arg);
        }
    }
}
