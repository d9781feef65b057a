/*
 * Delays a list or grid call built from a LazyLayoutCacheWindow and two ints until invoke runs.
 * caseIndex 0 routes to LazyListStateKt.a, and any other value routes to LazyGridStateKt.b. Both
 * receive the window first and then the ints in constructor order.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class p implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Unlike the strategy holder beside it, this field is typed as LazyLayoutCacheWindow, so both
     * branches pass it without a cast.
     */
    public final LazyLayoutCacheWindow lazyLayoutCacheWindow;
    public final int firstArg;
    public final int secondArg;

    public p(LazyLayoutCacheWindow cacheWindow, int firstArg, int secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.lazyLayoutCacheWindow = cacheWindow;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return LazyListStateKt.a(this.lazyLayoutCacheWindow, this.firstArg, this.secondArg);
            default:
                return LazyGridStateKt.b(this.lazyLayoutCacheWindow, this.firstArg, this.secondArg);
        }
    }
}
