/*
 * Replays a composable call that takes a flag, a no-argument action and two changed/default bit
 * ints, adding the Composer and boxed Integer supplied at invoke time. Kind 0 goes to
 * BackHandler_androidKt.b, and other kinds go to wrapCollapseIcon, which takes the same arguments.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.component.features.plist.ui.ZmPListElementUIKt;

public final class g_2 implements Function2 {
    public final int p;
    public final boolean B;
    public final Function0 G;
    public final int H;
    public final int I;

    public g_2(int changed, int defaults, boolean flag, int kind, Function0 action) {
        this.p = kind;
        this.B = flag;
        this.G = action;
        this.H = changed;
        this.I = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.p) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return BackHandler_androidKt.b(this.B, this.G, this.H, this.I, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return ZmPListElementUIKt.wrapCollapseIcon(this.B, this.G, this.H, this.I, composer2, intValue2);
        }
    }
}
