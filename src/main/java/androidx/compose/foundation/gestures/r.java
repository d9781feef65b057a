package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

// Forwards a delta and the captured state to a drag or scroll lambda body chosen by p.
public final class r implements Function1 {
    public final int p;
    public final State B;

    public r(State state, int kind) {
        this.p = kind;
        this.B = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.p) {
            case 0:
                return Draggable2DKt.b(this.B, (Offset) argument);
            case 1:
                float floatValue = ((Float) argument).floatValue();
                return DraggableKt.a(this.B, floatValue);
            case 2:
                return Scrollable2DStateKt.a(this.B, (Offset) argument);
            default:
                float floatValue2 = ((Float) argument).floatValue();
                return ScrollableStateKt.a(this.B, floatValue2);
        }
    }
}
