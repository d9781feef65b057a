/*
 * Wraps a Function1 as a java.util.function.Predicate whose test delegates to one of two
 * ReorderTabBarViewModel test helpers, chosen by kind.
 */
package us.zoom.zimmsg.teamchat.tabreorder;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ReorderTabFilter implements Predicate {
    public final Function1 function;
    public final int kind;

    public ReorderTabFilter(Function1 function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        // The stored function is cast to ReorderTabStateMapper on every test, so any other
        // Function1 given to the constructor throws ClassCastException here.
        ReorderTabStateMapper function = (ReorderTabStateMapper) this.function;
        switch (i) {
            case 0:
                return ReorderTabBarViewModel$getCustomizeTabList$1.testCustomizeTab(function, obj);
            default:
                return ReorderTabBarViewModel$resetToDefault$1.testResetTab(function, obj);
        }
    }
}
