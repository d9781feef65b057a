/*
 * Takes a Density on each call and forwards it, with the captured Function0 B, to a helper. It
 * calls b of SelectionManager_androidKt$selectionMagnifier$1 when kind p is 0, and c of
 * TextFieldSelectionManager_androidKt$textFieldMagnifier$1 otherwise.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class u implements Function1 {
    public final int p;
    public final Function0 B;

    public u(Function0 function0, int kind) {
        this.p = kind;
        this.B = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return SelectionManager_androidKt$selectionMagnifier$1.b(this.B, (Density) arg);
            default:
                return TextFieldSelectionManager_androidKt$textFieldMagnifier$1.c(this.B, (Density) arg);
        }
    }
}
