/*
 * Captures one object and forwards it, together with the single invoke argument, to one of six
 * lazy-list helpers chosen by caseIndex. The captured value is cast per branch: a Placeable for 0,
 * a Function2 for 1, a measured item provider for 2, the state for 3, a prefetch strategy for 4
 * and a cache window otherwise. Branches 2 and 3 unbox the argument before the call.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class q implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Holds a different type in each branch. Only the caseIndex given with it decides which cast
     * invoke applies.
     */
    public final Object value;

    public q(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ParentSizeNode.a((Placeable) this.value, (Placeable.PlacementScope) obj);
            case 1:
                return LazyListCacheWindowScope.a((Function2) this.value, (LazyListPrefetchResultScope) obj);
            case 2:
                // The argument arrives as a boxed Integer. A null would throw NullPointerException
                // on unboxing before LazyListMeasureKt.c runs.
                return LazyListMeasureKt.c((LazyListMeasuredItemProvider) this.value, ((Integer) obj).intValue());
            case 3:
                // The argument is unboxed from Float in the same way, so a null or non-Float
                // argument fails here.
                return LazyListState.d((LazyListState) this.value, ((Float) obj).floatValue());
            case 4:
                // Static companion methods; the null receiver is never dereferenced.
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) this.value, (List) obj);
            default:
                return ((LazyListState.Companion) null).b((LazyLayoutCacheWindow) this.value, (List) obj);
        }
    }
}
