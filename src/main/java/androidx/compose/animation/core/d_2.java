/*
 * Function0 that forwards its one captured object to a helper picked by mode. With mode 0 the
 * object is passed as a CoroutineScope to InfiniteTransition$run$1$1.a; with any other mode it is
 * passed as a SeekableTransitionState to SeekableTransitionState.b.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class d_2 implements Function0 {
    public final int mode;
    public final Object receiver;

    public d_2(Object receiver, int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (mode) {
            case 0:
                return InfiniteTransition$run$1$1.a((CoroutineScope) receiver);
            default:
                return SeekableTransitionState.b((SeekableTransitionState) receiver);
        }
    }
}
