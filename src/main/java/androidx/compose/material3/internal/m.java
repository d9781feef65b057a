/*
 * Captures a String for a semantics callback. When invoked with a SemanticsPropertyReceiver, kind
 * 0 hands both to BasicTooltipKt.c and any other kind hands them to TextFieldImplKt.c, returning
 * that call's result.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class m implements Function1 {
    public final int p;
    public final String B;

    public m(String text, int kind) {
        this.p = kind;
        this.B = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return BasicTooltipKt.c(this.B, (SemanticsPropertyReceiver) arg);
            default:
                return TextFieldImplKt.c(this.B, (SemanticsPropertyReceiver) arg);
        }
    }
}
