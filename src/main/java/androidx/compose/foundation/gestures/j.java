/*
 * Three-argument function that pairs the arguments with one captured object; kind 0 treats them as
 * two pointer changes and an offset, and any other kind treats them as a float, an offset and a
 * float.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import functions.TriFunction;

import kotlin.jvm.functions.Function1;

// Forwards three arguments plus the captured object to a lambda body chosen by p.
public final class j implements TriFunction {
    public final int p;
    public final Object B;

    public j(Object target, int kind) {
        this.p = kind;
        this.B = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.p) {
            case 0:
                return DragGestureDetectorKt.k((Function1) this.B, (PointerInputChange) first, (PointerInputChange) second, (Offset) third);
            default:
                // Unboxing here throws NullPointerException for a null first or third argument,
                // and ClassCastException if either is not a Float.
                float floatValue = ((Float) first).floatValue();
                Offset offset = (Offset) second;
                float floatValue2 = ((Float) third).floatValue();
                return TransformableStateKt.a((State) this.B, floatValue, offset, floatValue2);
        }
    }
}
