/*
 * Binds a DeterminateLinearWavyProgressNode to a one-argument draw callback. Kind 0 expects a
 * ContentDrawScope for DeterminateLinearWavyProgressNode.a, and any other kind expects a
 * CacheDrawScope for DeterminateLinearWavyProgressNode.b. Passing the wrong scope type for the
 * kind throws ClassCastException.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    public final int p;
    public final DeterminateLinearWavyProgressNode B;

    public p(DeterminateLinearWavyProgressNode determinateLinearWavyProgressNode, int kind) {
        this.p = kind;
        this.B = determinateLinearWavyProgressNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return DeterminateLinearWavyProgressNode.a(this.B, (ContentDrawScope) arg);
            default:
                return DeterminateLinearWavyProgressNode.b(this.B, (CacheDrawScope) arg);
        }
    }
}
