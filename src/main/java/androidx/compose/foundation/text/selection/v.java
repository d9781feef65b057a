/*
 * A four-case Function1 carrying a Density B and a MutableState G. Kinds 0 and 1 call
 * SelectionManager_androidKt$selectionMagnifier$1, and kind 2 and above call
 * TextFieldSelectionManager_androidKt$textFieldMagnifier$1. Within each pair, the even kind takes
 * a DpSize argument and the odd kind takes a Function0.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class v implements Function1 {
    public final int p;
    public final Density B;
    public final MutableState G;

    public v(Density density, MutableState mutableState, int kind) {
        this.p = kind;
        this.B = density;
        this.G = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                // Cases 0 and 2 expect a DpSize, so passing a Function0 to them fails the cast.
                // The kind must match what the caller supplies.
                return SelectionManager_androidKt$selectionMagnifier$1.c(this.B, this.G, (DpSize) arg);
            case 1:
                return SelectionManager_androidKt$selectionMagnifier$1.a(this.B, this.G, (Function0) arg);
            case 2:
                return TextFieldSelectionManager_androidKt$textFieldMagnifier$1.a(this.B, this.G, (DpSize) arg);
            // Kind 3, and any value past 2, lands here and expects a Function0 argument.
            default:
                return TextFieldSelectionManager_androidKt$textFieldMagnifier$1.b(this.B, this.G, (Function0) arg);
        }
    }
}
