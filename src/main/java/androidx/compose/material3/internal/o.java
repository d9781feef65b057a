/*
 * Binds a DeterminateCircularWavyProgressNode to a one-argument callback. Kind 0 treats the
 * argument as a CacheDrawScope for DeterminateCircularWavyProgressNode.a, and other kinds treat it
 * as an Animatable for the cacheDrawNode helper.
 */
package androidx.compose.material3.internal;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.draw.CacheDrawScope;

import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    public final int p;
    public final DeterminateCircularWavyProgressNode B;

    public o(DeterminateCircularWavyProgressNode determinateCircularWavyProgressNode, int kind) {
        this.p = kind;
        this.B = determinateCircularWavyProgressNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return DeterminateCircularWavyProgressNode.a(this.B, (CacheDrawScope) arg);
            default:
                return DeterminateCircularWavyProgressNode$cacheDrawNode$1$2.a(this.B, (Animatable) arg);
        }
    }
}
