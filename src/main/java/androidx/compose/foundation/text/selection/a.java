/*
 * One Function1 class serves two unrelated callbacks, chosen by the kind value p fixed at
 * construction. Kind 0 forwards to AndroidSelectionHandles_androidKt.d with an OffsetProvider, and
 * any other value forwards to SwipeToDismissBoxKt.b with an IntSize. The target H and both flags
 * are passed through unchanged, and the single argument completes the call.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class a implements Function1 {
    public final int p;
    /**
     * H is held as Object because its type depends on p: an OffsetProvider when p is 0, an IntSize
     * otherwise. A mismatch fails with ClassCastException only when invoke runs.
     */
    public final Object H;
    public final boolean B;
    public final boolean G;

    public a(int kind, Object target, boolean firstFlag, boolean secondFlag) {
        this.p = kind;
        this.H = target;
        this.B = firstFlag;
        this.G = secondFlag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return AndroidSelectionHandles_androidKt.d((OffsetProvider) this.H, this.B, this.G, (SemanticsPropertyReceiver) arg);
            // Every kind other than 0 lands here, so an unexpected kind value is treated as the
            // swipe-to-dismiss case rather than rejected.
            default:
                return SwipeToDismissBoxKt.b((IntSize) this.H, this.B, this.G, (DraggableAnchorsConfig) arg);
        }
    }
}
