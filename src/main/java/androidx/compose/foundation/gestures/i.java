/*
 * Stateless no-argument function that runs one of eleven DragGestureDetectorKt methods picked by
 * the stored case number and returns its result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

// Calls one of the stateless DragGestureDetectorKt lambda bodies, chosen by p.
public final class i implements Function0 {
    /**
     * Final, so each instance always calls the same method.
     */
    public final int p;

    public i(int kind) {
        this.p = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No argument means no cast can fail here; kinds 0 to 9 are explicit, and 10 or any other
        // value, even a negative one, calls DragGestureDetectorKt.m.
        switch (this.p) {
            case 0:
                return DragGestureDetectorKt.f();
            case 1:
                return DragGestureDetectorKt.p();
            case 2:
                return DragGestureDetectorKt.c();
            case 3:
                return DragGestureDetectorKt.s();
            case 4:
                return DragGestureDetectorKt.l();
            case 5:
                return DragGestureDetectorKt.d();
            case 6:
                return DragGestureDetectorKt.i();
            case 7:
                return DragGestureDetectorKt.a();
            case 8:
                return DragGestureDetectorKt.o();
            case 9:
                return DragGestureDetectorKt.b();
            default:
                return DragGestureDetectorKt.m();
        }
    }
}
