/*
 * Wraps two captured Function0 values, B and G, so that a TextContextMenuSession can be handed to
 * a static helper together with both. Kind p 0 uses SelectionManager_androidKt.a and any other
 * kind uses TextFieldSelectionManager_androidKt.j. Both helpers receive B, then G, then the
 * session.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class t implements Function1 {
    public final int p;
    public final Function0 B;
    public final Function0 G;

    /**
     * The constructor order is B, G, then kind. Swapping the two Function0 arguments would still
     * compile but would put them in the wrong helper slots.
     */
    public t(Function0 function0, Function0 function02, int kind) {
        this.p = kind;
        this.B = function0;
        this.G = function02;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                Function0 function0 = this.G;
                return SelectionManager_androidKt.a(this.B, function0, (TextContextMenuSession) arg);
            default:
                Function0 function02 = this.G;
                return TextFieldSelectionManager_androidKt.j(this.B, function02, (TextContextMenuSession) arg);
        }
    }
}
