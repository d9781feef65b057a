/*
 * Placement callback that carries a Placeable and two float coordinates. When invoked with a
 * PlacementScope, kind 0 forwards to DraggableAnchorsNode.a and any other kind forwards to
 * DraggableAnchorsNodeV2.a, passing x before y.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class s implements Function1 {
    public final int p;
    public final Placeable B;
    public final float G;
    public final float H;

    public s(Placeable placeable, float x, float y, int kind) {
        this.p = kind;
        this.B = placeable;
        this.G = x;
        this.H = y;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return DraggableAnchorsNode.a(this.B, this.G, this.H, (Placeable.PlacementScope) arg);
            default:
                return DraggableAnchorsNodeV2.a(this.B, this.G, this.H, (Placeable.PlacementScope) arg);
        }
    }
}
