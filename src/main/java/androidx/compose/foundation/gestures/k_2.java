/*
 * Stateless three-argument function that casts its inputs to two pointer changes and an offset and
 * returns what DragGestureDetectorKt.j gives for them.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import functions.TriFunction;

public final class k_2 implements TriFunction {
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return DragGestureDetectorKt.j((PointerInputChange) first, (PointerInputChange) second, (Offset) third);
    }
}
