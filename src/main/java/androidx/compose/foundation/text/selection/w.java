/*
 * A zero-argument callback that calls one of three helpers with two captured objects. Kind p 0
 * uses a SelectionManager and a MutableState, and kind 1 a TextFieldSelectionManager and a
 * MutableState. Any other kind passes a CoroutineScope and a Function1 to
 * TextFieldSelectionManager_androidKt.a.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class w implements Function0 {
    public final int p;
    public final Object G;
    public final Object B;

    public w(int kind, Object first, Object second) {
        this.p = kind;
        // The first constructor argument goes into G and the second into B, and every case passes
        // G first. Callers therefore supply objects in the order the helper takes them.
        this.G = first;
        this.B = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.p) {
            case 0:
                return SelectionManager_androidKt$selectionMagnifier$1.d((SelectionManager) this.G, (MutableState) this.B);
            case 1:
                return TextFieldSelectionManager_androidKt$textFieldMagnifier$1.d((TextFieldSelectionManager) this.G, (MutableState) this.B);
            default:
                return TextFieldSelectionManager_androidKt.a((CoroutineScope) this.G, (Function1) this.B);
        }
    }
}
