/*
 * Replays a composable call that carries a packed long, a TextStyle, a content lambda and a
 * changed-bits int, appending the Composer and boxed Integer received at invoke time. Kind 0
 * forwards to ProvideContentColorTextStyleKt.b and other kinds forward to TextFieldImplKt.a, and
 * both receive identical argument lists.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class x implements Function2 {
    public final int p;
    public final long B;
    public final TextStyle G;
    public final Function2 H;
    public final int I;

    /**
     * The kind comes last among the parameters. The changed int stored here is kept separate from
     * the per-call int that invoke receives, and both are passed to the target.
     */
    public x(long packedValue, TextStyle textStyle, Function2 content, int changed, int kind) {
        this.p = kind;
        this.B = packedValue;
        this.G = textStyle;
        this.H = content;
        this.I = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.p) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return ProvideContentColorTextStyleKt.b(this.B, this.G, this.H, this.I, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return TextFieldImplKt.a(this.B, this.G, this.H, this.I, composer2, intValue2);
        }
    }
}
