/*
 * Holds one untyped target and a kind code, and as a one-argument callback passes the target and
 * the argument to one of six handlers. These are Animatable handlers for circular or linear wavy
 * progress nodes, DisposableEffectScope handlers for a DialogWrapper or a TooltipState, a
 * ChildSemanticsNode step, or a TextFieldImplKt placement.
 */
package androidx.compose.material3.internal;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class i implements Function1 {
    public final int p;
    public final Object B;

    public i(Object target, int kind) {
        this.p = kind;
        this.B = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Each branch casts B to its own type, so the same field is read as a progress node,
        // DialogWrapper, TooltipState, SemanticsPropertyReceiver or Placeable depending on the
        // kind. Any value other than 0 to 4 uses the Placeable branch.
        switch (this.p) {
            case 0:
                return BaseCircularWavyProgressNode$startOffsetAnimation$1.a((BaseCircularWavyProgressNode) this.B, (Animatable) arg);
            case 1:
                return BaseLinearWavyProgressNode$updateOffsetAnimation$1.a((BaseLinearWavyProgressNode) this.B, (Animatable) arg);
            case 2:
                return BasicEdgeToEdgeDialog_androidKt.c((DialogWrapper) this.B, (DisposableEffectScope) arg);
            case 3:
                return BasicTooltipKt.d((TooltipState) this.B, (DisposableEffectScope) arg);
            case 4:
                return ChildSemanticsNode.a((SemanticsPropertyReceiver) this.B, (TraversableNode) arg);
            default:
                return TextFieldImplKt.p((Placeable) this.B, (Placeable.PlacementScope) arg);
        }
    }
}
