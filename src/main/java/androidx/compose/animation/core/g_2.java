/*
 * Function1 that takes a Long from the caller and passes it, unboxed, along with the captured
 * SeekableTransitionState to one of two static helpers chosen by mode.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class g_2 implements Function1 {
    /**
     * 0 selects helper c; any other value selects helper a.
     */
    public final int mode;
    public final SeekableTransitionState seekState;

    public g_2(SeekableTransitionState seekState, int mode) {
        this.mode = mode;
        this.seekState = seekState;
    }

    @Override
    public Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Unboxing means a null obj throws NullPointerException before either helper runs.
                return SeekableTransitionState.c(seekState, ((Long) obj).longValue());
            default:
                return SeekableTransitionState.a(seekState, ((Long) obj).longValue());
        }
    }
}
