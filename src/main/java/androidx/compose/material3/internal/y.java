/*
 * Replays a composable call over a State, a packed long, a TextStyle and a content lambda, adding
 * the Composer and unboxed Integer from each invocation. Kind 0 targets TextFieldImplKt.h and any
 * other kind targets TextFieldImplKt.i, with the same argument order. No changed-bits int is
 * captured at construction, so only the per-call int reaches the target.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class y implements Function2 {
    public final int p;
    public final State B;
    public final long G;
    public final TextStyle H;
    public final Function2 I;

    public y(State state, long packedValue, TextStyle textStyle, Function2 content, int kind) {
        this.p = kind;
        this.B = state;
        this.G = packedValue;
        this.H = textStyle;
        this.I = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.p) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The fields are copied into locals first, and the call order is State, long,
                // TextStyle, content, Composer, int.
                State state = this.B;
                long packedValue = this.G;
                TextStyle textStyle = this.H;
                Function2 content = this.I;
                return TextFieldImplKt.h(state, packedValue, textStyle, content, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                State state2 = this.B;
                long packedValue2 = this.G;
                TextStyle textStyle2 = this.H;
                Function2 content2 = this.I;
                return TextFieldImplKt.i(state2, packedValue2, textStyle2, content2, composer2, intValue2);
        }
    }
}
