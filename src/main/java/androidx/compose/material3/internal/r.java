package androidx.compose.material3.internal;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class r implements Function1 {
    public final int p;
    public final Object B;
    public final Object H;
    public final Object G;

    public r(Object first, Object second, Object third, int kind) {
        this.p = kind;
        this.B = first;
        this.H = second;
        this.G = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return DraggableAnchorsNode.b((MeasureScope) this.B, (DraggableAnchorsNode) this.H, (Placeable) this.G, (Placeable.PlacementScope) arg);
            case 1:
                return DraggableAnchorsNodeV2.b((MeasureScope) this.B, (DraggableAnchorsNodeV2) this.H, (Placeable) this.G, (Placeable.PlacementScope) arg);
            case 2:
                Function1 function1 = (Function1) this.H;
                Function0 function0 = (Function0) this.G;
                return AccessibilityServiceStateProvider_androidKt.b((LifecycleOwner) this.B, function1, function0, (DisposableEffectScope) arg);
            case 3:
                return BasicTooltipKt.a((CoroutineScope) this.B, (MutableState) this.H, (TooltipState) this.G, (FocusState) arg);
            case 4:
                return BasicTooltipKt.f((String) this.B, (CoroutineScope) this.H, (TooltipState) this.G, (SemanticsPropertyReceiver) arg);
            default:
                return TextFieldImplKt.l((TextFieldLabelPosition) this.B, (State) this.H, (MutableState) this.G, (Size) arg);
        }
    }
}
