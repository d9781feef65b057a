/*
 * Delays the creation of a list or grid value from two ints and a captured prefetch strategy until
 * invoke runs. caseIndex 0 calls LazyListStateKt.b, and any other value calls LazyGridStateKt.e,
 * each given (firstArg, secondArg, strategy).
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.jvm.functions.Function0;

public final class o implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final int firstArg;
    public final int secondArg;
    /**
     * Typed as Object so one field can serve both branches. It must be a LazyListPrefetchStrategy
     * when caseIndex is 0 and a LazyGridPrefetchStrategy otherwise, or the cast in invoke throws.
     */
    public final Object prefetchStrategy;

    public o(int firstArg, int secondArg, int caseIndex, Object prefetchStrategy) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.prefetchStrategy = prefetchStrategy;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return LazyListStateKt.b(this.firstArg, this.secondArg, (LazyListPrefetchStrategy) this.prefetchStrategy);
            default:
                return LazyGridStateKt.e(this.firstArg, this.secondArg, (LazyGridPrefetchStrategy) this.prefetchStrategy);
        }
    }
}
