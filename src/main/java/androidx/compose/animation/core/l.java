/*
 * Function0 that calls a helper on the captured Transition and returns its result: Transition.a
 * for mode 0 and Transition.c for any other mode.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class l implements Function0 {
    public final int mode;
    public final Transition transition;

    public l(Transition transition, int mode) {
        this.mode = mode;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (mode) {
            case 0:
                return Transition.a(transition);
            default:
                return Transition.c(transition);
        }
    }
}
