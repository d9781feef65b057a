/*
 * Delays a call that takes two captured ints until invoke runs, then returns the result of one of
 * four static factories chosen by caseIndex. Values 0, 1 and 2 select the list, grid and
 * staggered-grid state helpers. Every other value reaches MessageSenderTask.create. Both ints are
 * passed in constructor order, firstArg then secondArg, and nothing is computed here.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MessageSenderTask;

public final class n implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final int firstArg;
    public final int secondArg;

    public n(int firstArg, int secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return LazyListStateKt.c(this.firstArg, this.secondArg);
            case 1:
                return LazyGridStateKt.a(this.firstArg, this.secondArg);
            case 2:
                return LazyStaggeredGridStateKt.a(this.firstArg, this.secondArg);
            // Any caseIndex other than 0, 1 or 2 lands here, for example 3 or -1.
            default:
                return MessageSenderTask.create(this.firstArg, this.secondArg);
        }
    }
}
