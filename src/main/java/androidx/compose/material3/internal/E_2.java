/*
 * Wraps a State as a no-argument callback. Kind 0 passes it to TextFieldImplKt.n, any other kind
 * passes it to TextFieldImplKt.w, and invoke returns that call's result.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class E_2 implements Function0 {
    public final int p;
    public final State B;

    public E_2(State state, int kind) {
        this.p = kind;
        this.B = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.p) {
            case 0:
                return TextFieldImplKt.n(this.B);
            default:
                return TextFieldImplKt.w(this.B);
        }
    }
}
