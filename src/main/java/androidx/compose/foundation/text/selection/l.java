/*
 * A per-event callback that passes a captured TextDragObserver and each PointerInputChange to one
 * of three SelectionGesturesKt helpers, c, d or e. The helper is chosen by kind p, set in the
 * constructor, and its return value goes back to the caller unchanged.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;

public final class l implements Function1 {
    public final int p;
    public final TextDragObserver B;

    public l(TextDragObserver textDragObserver, int kind) {
        this.p = kind;
        this.B = textDragObserver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return SelectionGesturesKt.c(this.B, (PointerInputChange) arg);
            case 1:
                return SelectionGesturesKt.d(this.B, (PointerInputChange) arg);
            // Kind 2, and every value other than 0 and 1, selects helper e.
            default:
                return SelectionGesturesKt.e(this.B, (PointerInputChange) arg);
        }
    }
}
