/*
 * Works like l but for a MouseSelectionObserver: each PointerInputChange goes with the observer to
 * SelectionGesturesKt.g when kind p is 0, or to SelectionGesturesKt.a otherwise.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;

public final class m implements Function1 {
    public final int p;
    public final MouseSelectionObserver B;

    public m(MouseSelectionObserver mouseSelectionObserver, int kind) {
        this.p = kind;
        this.B = mouseSelectionObserver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return SelectionGesturesKt.g(this.B, (PointerInputChange) arg);
            // Any nonzero kind reaches a, since there is no range check on p.
            default:
                return SelectionGesturesKt.a(this.B, (PointerInputChange) arg);
        }
    }
}
