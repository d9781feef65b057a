/*
 * Wraps a `Transition` in a one-argument callback that receives a `DisposableEffectScope` and
 * forwards both to one of two static functions chosen by the stored case number.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/** Disposable-effect callback for a {@link Transition}, selected by {@link #p}. */
public final class o implements Function1 {
    public final int p;
    public final Transition B;

    public o(Transition transition, int caseIndex) {
        this.p = caseIndex;
        this.B = transition;
    }

    @Override
    public final Object invoke(Object p1) {
        Transition transition = this.B;
        // Only 0 selects the first function; every other value, including negatives, selects the
        // second.
        switch (this.p) {
            case 0:
                return TransitionKt.h(transition, (DisposableEffectScope) p1);
            default:
                return TransitionKt.c(transition, (DisposableEffectScope) p1);
        }
    }
}
