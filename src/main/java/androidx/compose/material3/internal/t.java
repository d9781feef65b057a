/*
 * Binds an IndeterminateCircularWavyProgressNode to a one-argument callback with four targets.
 * Kind 0 takes a CacheDrawScope for IndeterminateCircularWavyProgressNode.b. Kinds 1 to 3 take an
 * Animatable for three separate startIndeterminateAnimations helpers.
 */
package androidx.compose.material3.internal;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.draw.CacheDrawScope;

import kotlin.jvm.functions.Function1;

public final class t implements Function1 {
    public final int p;
    public final IndeterminateCircularWavyProgressNode B;

    public t(IndeterminateCircularWavyProgressNode indeterminateCircularWavyProgressNode, int kind) {
        this.p = kind;
        this.B = indeterminateCircularWavyProgressNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // The third helper is reached through the default branch, so any value outside 0 to 2,
        // including negative ones, behaves like kind 3.
        switch (this.p) {
            case 0:
                return IndeterminateCircularWavyProgressNode.b(this.B, (CacheDrawScope) arg);
            case 1:
                return IndeterminateCircularWavyProgressNode$startIndeterminateAnimations$1$1.a(this.B, (Animatable) arg);
            case 2:
                return IndeterminateCircularWavyProgressNode$startIndeterminateAnimations$1$2.a(this.B, (Animatable) arg);
            default:
                return IndeterminateCircularWavyProgressNode$startIndeterminateAnimations$1$3.a(this.B, (Animatable) arg);
        }
    }
}
