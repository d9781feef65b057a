/*
 * Function1 bound to one FunctionDelegate whose expected shape depends on mode. Mode 0 treats it
 * as a Function2 and passes obj as an AnimationScope to SuspendAnimationKt.j. Any other mode
 * treats it as a Function1 and passes obj, unboxed to a long, to SuspendAnimationKt.g.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lang.FunctionDelegate;

public final class k_2 implements Function1 {
    public final int mode;
    /**
     * Stored as FunctionDelegate and cast in invoke, so it must implement Function2 for mode 0 and
     * Function1 for every other mode.
     */
    public final FunctionDelegate receiver;

    public k_2(FunctionDelegate functionDelegate, int mode) {
        this.mode = mode;
        this.receiver = functionDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        switch (mode) {
            case 0:
                return SuspendAnimationKt.j((Function2) receiver, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.g((Function1) receiver, ((Long) obj).longValue());
        }
    }
}
