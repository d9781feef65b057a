/*
 * Binds an IndeterminateLinearWavyProgressNode to a one-argument draw callback. Kind 0 casts the
 * argument to CacheDrawScope for IndeterminateLinearWavyProgressNode.a, any other kind casts it to
 * ContentDrawScope for IndeterminateLinearWavyProgressNode.b, and invoke returns that method's
 * result.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class v implements Function1 {
    public final int p;
    public final IndeterminateLinearWavyProgressNode B;

    public v(IndeterminateLinearWavyProgressNode indeterminateLinearWavyProgressNode, int kind) {
        this.p = kind;
        this.B = indeterminateLinearWavyProgressNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return IndeterminateLinearWavyProgressNode.a(this.B, (CacheDrawScope) arg);
            default:
                return IndeterminateLinearWavyProgressNode.b(this.B, (ContentDrawScope) arg);
        }
    }
}
