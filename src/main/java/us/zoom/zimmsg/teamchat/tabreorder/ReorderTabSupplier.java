/*
 * Returns whatever ReorderTabBarFragment.createViewModelFactory produces on each invoke, keeping
 * no cached value of its own.
 */
package us.zoom.zimmsg.teamchat.tabreorder;

import kotlin.jvm.functions.Function0;

public final class ReorderTabSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ReorderTabBarFragment.createViewModelFactory();
    }
}
