/*
 * Applies one captured string to the SemanticsPropertyReceiver passed to invoke. Kind 0 sends it
 * to BasicTooltipKt$TooltipPopup$2.a, kind 1 to CanvasKt.c, and any other value to ImageKt.a.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

// Semantics block capturing one string; kind selects the owner.
public final class SemanticsLambda1 implements Function1 {
    public final int kind;

    public final String text;

    public SemanticsLambda1(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int i = this.kind;
        String str = this.text;
        // The cast happens before the switch, so an argument that is not a receiver fails with
        // ClassCastException for every kind.
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) argument;
        switch (i) {
            case 0:
                return BasicTooltipKt$TooltipPopup$2.a(str, semanticsPropertyReceiver);
            case 1:
                return CanvasKt.c(str, semanticsPropertyReceiver);

            default:
                return ImageKt.a(str, semanticsPropertyReceiver);
        }
    }
}
