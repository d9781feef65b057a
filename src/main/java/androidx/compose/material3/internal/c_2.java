/*
 * Defers one two-argument call behind a no-argument callback and chooses among four targets by the
 * kind code. The targets are a Listener with its AccessibilityManager, an AnchoredDraggableState
 * with an untyped value, an AnimatedShapeKt call on a ConstraintChannel and a RoundedCornerShape,
 * or a BasicTooltipKt call using a CoroutineScope and a TooltipState.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import shape.ConstraintChannel;

public final class c_2 implements Function0 {
    public final int p;
    public final Object B;
    public final Object G;

    public c_2(int kind, Object first, Object second) {
        this.p = kind;
        this.B = first;
        this.G = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.p) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g((Listener) this.B, (AccessibilityManager) this.G);
            case 1:
                // G is passed without a cast, so whatever value was stored reaches
                // AnchoredDraggableState.e as it is.
                return AnchoredDraggableState.e((AnchoredDraggableState) this.B, this.G);
            case 2:
                return AnimatedShapeKt.a((ConstraintChannel) this.B, (RoundedCornerShape) this.G);
            default:
                return BasicTooltipKt.h((CoroutineScope) this.B, (TooltipState) this.G);
        }
    }
}
