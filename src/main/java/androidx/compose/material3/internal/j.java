/*
 * Stores four untyped values and replays them as a composable call with the Composer and boxed
 * Integer given at invoke time. Kind 0 reads them as a Modifier and three State objects for
 * BasicEdgeToEdgeDialog_androidKt.e. Any other kind reads them as a MutableState, a label
 * position, padding and a content lambda for TextFieldImplKt.s.
 */
package androidx.compose.material3.internal;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class j implements Function2 {
    public final int p;
    public final Object B;
    public final Object G;
    public final Object H;
    public final Object I;

    public j(Object first, Object second, Object third, Object fourth, int kind) {
        this.p = kind;
        this.B = first;
        this.G = second;
        this.H = third;
        this.I = fourth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.p) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return BasicEdgeToEdgeDialog_androidKt.e((Modifier) this.B, (State) this.G, (State) this.H, (State) this.I, composer, intValue);
            default:
                // This branch casts inline instead of through locals, but the arguments still
                // reach TextFieldImplKt.s in the order B, G, H, I.
                return TextFieldImplKt.s((MutableState) this.B, (TextFieldLabelPosition) this.G, (PaddingValues) this.H, (Function2) this.I, (Composer) composerObj, ((Integer) changedObj).intValue());
        }
    }
}
