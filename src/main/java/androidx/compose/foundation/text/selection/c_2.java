/*
 * A zero-argument supplier that passes its captured OffsetProvider to one of two static helpers
 * and returns that helper's result. It uses b when kind p is 0 and a for any other kind.
 */
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final int p;
    public final OffsetProvider B;

    public c_2(OffsetProvider offsetProvider, int kind) {
        this.p = kind;
        this.B = offsetProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.p;
        OffsetProvider offsetProvider = this.B;
        switch (kind) {
            case 0:
                return AndroidSelectionHandles_androidKt$SelectionHandle$1$1.b(offsetProvider);
            // Any nonzero kind, not only 1, selects helper a.
            default:
                return AndroidSelectionHandles_androidKt$SelectionHandle$1$1.a(offsetProvider);
        }
    }
}
