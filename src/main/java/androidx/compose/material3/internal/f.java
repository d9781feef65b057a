/*
 * Binds one AnchoredDraggableState to a no-argument callback. The kind code picks one of five
 * targets: three static methods on AnchoredDraggableState itself and two on its anchoredDrag
 * helper classes. invoke returns the chosen target's result.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

public final class f implements Function0 {
    public final int p;
    public final AnchoredDraggableState B;

    public f(AnchoredDraggableState anchoredDraggableState, int kind) {
        this.p = kind;
        this.B = anchoredDraggableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 are matched explicitly, and 4 or any other value reaches
        // AnchoredDraggableState.c.
        switch (this.p) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.a(this.B);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.a(this.B);
            case 2:
                return AnchoredDraggableState.a(this.B);
            case 3:
                return AnchoredDraggableState.f(this.B);
            default:
                return AnchoredDraggableState.c(this.B);
        }
    }
}
