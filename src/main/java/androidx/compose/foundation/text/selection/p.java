/*
 * A zero-argument callback that passes its captured State to one of two helpers: a of
 * SelectionMagnifierKt$animatedSelectionMagnifier$1 when kind p is 0, otherwise i of
 * SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$1.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class p implements Function0 {
    /**
     * This int field shares the name p with its class; inside invoke, this.p is the kind, not a
     * type reference.
     */
    public final int p;
    public final State B;

    public p(State state, int kind) {
        this.p = kind;
        this.B = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.p) {
            case 0:
                return SelectionMagnifierKt$animatedSelectionMagnifier$1.a(this.B);
            default:
                return SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$1.i(this.B);
        }
    }
}
