/*
 * Holds a packed long, a changed-bits int and one object, and replays them as a composable
 * callback that takes a Composer and a boxed Integer. The constructor used fixes the kind, so H
 * holds a Function2 for kind 0 and a FloatProducer for kind 1, and invoke casts H to match.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class C_2 implements Function2 {
    public final int p;
    public final int G;
    public final long B;
    public final Object H;

    /**
     * Sets kind 0, so invoke forwards to TextFieldImplKt.j with H cast to Function2.
     */
    public C_2(long packedValue, Function2 content, int changed) {
        this.p = 0;
        this.B = packedValue;
        this.H = content;
        this.G = changed;
    }

    /**
     * Sets kind 1, which takes the default branch in invoke and forwards to PullToRefreshKt.g with
     * H cast to FloatProducer.
     */
    public C_2(FloatProducer floatProducer, long packedValue, int changed) {
        this.p = 1;
        this.H = floatProducer;
        this.B = packedValue;
        this.G = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.p) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return TextFieldImplKt.j(this.B, (Function2) this.H, this.G, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return PullToRefreshKt.g((FloatProducer) this.H, this.B, this.G, composer2, intValue2);
        }
    }
}
