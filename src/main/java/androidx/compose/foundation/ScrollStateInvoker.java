/*
 * Wraps a ScrollState as a no-argument Kotlin function. invoke forwards the state to ScrollState.e
 * when kind is 0 and to ScrollState.d for any other kind, returning that call's result.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

// Calls one of two ScrollState lambdas, picked by kind.
public final class ScrollStateInvoker implements Function0 {
    public final int kind;

    public final ScrollState state;

    public ScrollStateInvoker(ScrollState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ScrollState scrollState = this.state;
        switch (i) {
            case 0:
                return ScrollState.e(scrollState);
            default:
                return ScrollState.d(scrollState);
        }
    }
}
