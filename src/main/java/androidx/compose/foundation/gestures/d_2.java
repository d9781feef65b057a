/*
 * Two-argument function that casts its inputs to a saver scope and a state, then routes them to
 * one of three companion methods by case number.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

// Save functions of the AnchoredDraggableState savers, chosen by p.
public final class d_2 implements Function2 {
    public final int p;

    public d_2(int kind) {
        this.p = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.p;
        // Both casts run before the switch, so wrong argument types fail with ClassCastException
        // whatever the kind, even for kinds that fall to default.
        SaverScope saverScope = (SaverScope) first;
        AnchoredDraggableState anchoredDraggableState = (AnchoredDraggableState) second;
        switch (kind) {
            case 0:
                return ((AnchoredDraggableState.Companion) null).a(saverScope, anchoredDraggableState);
            case 1:
                return ((AnchoredDraggableState.Companion) null).b(saverScope, anchoredDraggableState);
            default:
                return ((AnchoredDraggableState.Companion) null).d(saverScope, anchoredDraggableState);
        }
    }
}
