/*
 * Replays a composable call that holds a flag, a content lambda and two bit ints. invoke appends
 * the Composer and the unboxed Integer, then calls BackHandler_androidKt.a for kind 0 or
 * NavComposeUtils_androidKt.a for any other kind, and returns that call's result.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import kotlin.jvm.functions.Function2;

public final class h implements Function2 {
    public final int p;
    public final boolean B;
    public final Function2 G;
    public final int H;
    public final int I;

    public h(boolean flag, Function2 content, int changed, int defaults, int kind) {
        this.p = kind;
        this.B = flag;
        this.G = content;
        this.H = changed;
        this.I = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The stored ints keep their values across calls, while the second argument can differ on
        // each call. A null second argument fails when it is unboxed.
        switch (this.p) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return BackHandler_androidKt.a(this.B, this.G, this.H, this.I, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return NavComposeUtils_androidKt.a(this.B, this.G, this.H, this.I, composer2, intValue2);
        }
    }
}
