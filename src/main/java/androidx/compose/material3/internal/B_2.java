/*
 * Wraps a State as a callback on a GraphicsLayerScope. The kind fixed at construction picks which
 * TextFieldImplKt helper, q, g or v, receives the State and the scope.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class B_2 implements Function1 {
    public final int p;
    public final State B;

    public B_2(State state, int kind) {
        this.p = kind;
        this.B = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Kinds 0 and 1 are matched explicitly, and every other value, including negative ones,
        // goes to v.
        switch (this.p) {
            case 0:
                return TextFieldImplKt.q(this.B, (GraphicsLayerScope) arg);
            case 1:
                return TextFieldImplKt.g(this.B, (GraphicsLayerScope) arg);
            default:
                return TextFieldImplKt.v(this.B, (GraphicsLayerScope) arg);
        }
    }
}
