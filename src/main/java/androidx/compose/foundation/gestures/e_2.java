/*
 * Binds one AnchoredDraggableState to a case number so that a no-argument call can run one of four
 * static bodies on it and return their result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

// Calls one of the AnchoredDraggableState lambda bodies, chosen by p.
public final class e_2 implements Function0 {
    public final int p;
    public final AnchoredDraggableState B;

    public e_2(AnchoredDraggableState anchoredDraggableState, int kind) {
        this.p = kind;
        this.B = anchoredDraggableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.p;
        AnchoredDraggableState anchoredDraggableState = this.B;
        // Kinds 0 to 2 each pick their own body; 3 and any other value, negative included, fall
        // through to AnchoredDraggableState.c.
        switch (kind) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.a(anchoredDraggableState);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.a(anchoredDraggableState);
            case 2:
                return AnchoredDraggableState.a(anchoredDraggableState);
            default:
                return AnchoredDraggableState.c(anchoredDraggableState);
        }
    }
}
