/*
 * Pairs a captured two-argument callback with each incoming pointer change and hands both to one
 * of three drag detector bodies, picked by case number, returning that body's result.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Forwards the pointer change and the captured drag callback to a detector lambda body chosen by p.
public final class l implements Function1 {
    public final int p;
    public final Function2 B;

    public l(int kind, Function2 function2) {
        this.p = kind;
        this.B = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.p;
        Function2 function2 = this.B;
        // The cast runs before the switch, so a non-PointerInputChange argument fails for every
        // kind.
        PointerInputChange pointerInputChange = (PointerInputChange) argument;
        switch (kind) {
            case 0:
                return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.a(function2, pointerInputChange);
            case 1:
                return DragGestureDetectorKt$detectHorizontalDragGestures$5.i(function2, pointerInputChange);
            // Kind 2 and any other value outside 0 and 1 land here and use the
            // detectVerticalDragGestures body.
            default:
                return DragGestureDetectorKt$detectVerticalDragGestures$5.i(function2, pointerInputChange);
        }
    }
}
