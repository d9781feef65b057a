/*
 * One-argument function that casts its captured object to the type each case expects and passes it
 * with the argument to one of eight static targets; the argument is cast per branch too, except in
 * case 3, where it is passed as is.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards the argument and the captured object to a gesture lambda body chosen by p.
public final class w implements Function1 {
    public final int p;
    public final Object B;

    public w(Object target, int kind) {
        this.p = kind;
        this.B = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.p;
        Object target = this.B;
        // Because casts sit inside the branches, a wrong captured type only fails when invoke
        // runs, not at construction.
        switch (kind) {
            case 0:
                return Scrollable2DNode$drag$2$1.a((NestedScrollScope) target, (DragEvent.DragDelta) argument);
            case 1:
                return ScrollingLogic2D.a((ScrollingLogic2D) target, (Offset) argument);
            case 2:
                return TransformableNode.a((TransformableNode) target, (Offset) argument);
            case 3:
                return ((AnchoredDraggableState.Companion) null).g(argument, (Function1) target);
            case 4:
                return DragGestureDetectorKt.r((Function0) target, (PointerInputChange) argument);
            case 5:
                return DragGestureNode.a((DragGestureNode) target, (PointerInputChange) argument);
            case 6:
                return ScrollableNode.b((ScrollableNode) target, (LayoutCoordinates) argument);
            // Kind 7 and every unlisted value use ScrollingLogic.a, which needs a ScrollingLogic
            // target and an Offset argument.
            default:
                return ScrollingLogic.a((ScrollingLogic) target, (Offset) argument);
        }
    }
}
