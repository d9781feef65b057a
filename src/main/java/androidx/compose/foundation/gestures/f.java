/*
 * Stateless one-argument function that maps a case number to one of twenty-six static targets
 * across animation, anchored drag, drag detection, scrolling, fling and transform code. Instances
 * hold only the number, so two with the same kind behave the same, and invoke returns whatever the
 * chosen target returns.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Velocity;

import kotlin.jvm.functions.Function1;

// Forwards the argument to one of several stateless gesture lambda bodies, chosen by p.
public final class f implements Function1 {
    /**
     * Values 0 to 24 have explicit branches, and every other value runs the TransformableKt
     * branch.
     */
    public final int p;

    public f(int kind) {
        this.p = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Each branch casts the argument to its own type first, so a wrong type throws
        // ClassCastException before the target runs; for example, kind 3 with a Double fails
        // because that branch expects a Float.
        switch (this.p) {
            case 0:
                return AnimationDataConverter.b((AnimationData) argument);
            case 1:
                return AnimationDataConverter.a((AnimationVector4D) argument);
            case 2:
                return MouseWheelScrollingLogic$busyReceive$2$job$1.a((Long) argument);
            case 3:
                // A null argument passes this cast and reaches the target as null, since nothing
                // here unboxes it.
                return AnchoredDraggableDefaults.a((Float) argument);
            case 4:
                // Kinds 4, 5, 8, 9 and 10 to 12 take the argument untyped, so no cast can fail at
                // this step.
                return AnchoredDraggableKt.b(argument);
            case 5:
                return AnchoredDraggableKt.c(argument);
            case 6:
                return AnchoredDraggableKt.e((PointerInputChange) argument);
            case 7:
                return AnchoredDraggableKt.d((Integer) argument);
            case 8:
                return AnchoredDraggableState.d(argument);
            case 9:
                return AnchoredDraggableState.b(argument);
            case 10:
                return ((AnchoredDraggableState.Companion) null).f(argument);
            case 11:
                return ((AnchoredDraggableState.Companion) null).e(argument);
            case 12:
                return ((AnchoredDraggableState.Companion) null).c(argument);
            case 13:
                return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope) argument);
            case 14:
                return DragGestureDetectorKt.h((Offset) argument);
            case 15:
                return DragGestureDetectorKt.g((Offset) argument);
            case 16:
                return DragGestureDetectorKt.e((Offset) argument);
            case 17:
                return DragGestureDetectorKt.q((Offset) argument);
            case 18:
                return DragGestureDetectorKt.n((PointerInputChange) argument);
            case 19:
                return Draggable2DElement.a((PointerInputChange) argument);
            case 20:
                return Draggable2DKt.a((Offset) argument);
            case 21:
                return Draggable2DKt.c((Velocity) argument);
            case 22:
                return DraggableElement.a((PointerInputChange) argument);
            case 23:
                return ScrollableKt.a((PointerInputChange) argument);
            case 24:
                return TargetedFlingBehaviorKt.a((Float) argument);
            // Reached for 25 and any out-of-range kind, such as -1 or 100; the argument must then
            // be an Offset.
            default:
                return TransformableKt.a((Offset) argument);
        }
    }
}
