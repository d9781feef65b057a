/*
 * A single-argument callback family bound to one SelectionManager B, with kind p picking which
 * static helper receives it alongside the argument. Kind 0 handles a DisposableEffectScope through
 * SelectionContainerKt. Kinds 1 to 8 route Long, LayoutCoordinates, FocusState, Boolean and
 * Selection arguments to static members of SelectionManager.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class j implements Function1 {
    public final int p;
    public final SelectionManager B;

    public j(SelectionManager selectionManager, int kind) {
        this.p = kind;
        this.B = selectionManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return SelectionContainerKt.g(this.B, (DisposableEffectScope) arg);
            case 1:
                // Kinds 1, 2 and the default all take a Long but reach different helpers (l, n and
                // d), so the kind, not the argument type, decides the route.
                return SelectionManager.l(this.B, (Long) arg);
            case 2:
                return SelectionManager.n(this.B, (Long) arg);
            case 3:
                // Kinds 3 and 6 both take LayoutCoordinates yet call b and k respectively.
                return SelectionManager.b(this.B, (LayoutCoordinates) arg);
            case 4:
                return SelectionManager.m(this.B, (FocusState) arg);
            case 5:
                return SelectionManager.c(this.B, (Boolean) arg);
            case 6:
                return SelectionManager.k(this.B, (LayoutCoordinates) arg);
            case 7:
                return SelectionManager.o(this.B, (Selection) arg);
            // This case is reached for kind 8 and for any value outside 0 to 7.
            default:
                return SelectionManager.d(this.B, (Long) arg);
        }
    }
}
