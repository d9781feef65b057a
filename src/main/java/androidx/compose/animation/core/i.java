/*
 * Function0 that runs one of two SuspendAnimationKt helpers on the captured AnimationState and
 * returns the helper's result: mode 0 calls d, and any other mode calls i.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
    public final AnimationState animationState;
    public final int mode;

    public i(int mode, AnimationState animationState) {
        this.mode = mode;
        this.animationState = animationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (mode) {
            case 0:
                return SuspendAnimationKt.d(animationState);
            default:
                return SuspendAnimationKt.i(animationState);
        }
    }
}
