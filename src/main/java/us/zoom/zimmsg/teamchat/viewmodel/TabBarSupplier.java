/*
 * Returns the result of TabBarViewModel.createLazyValue on each invoke, without storing it here.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import kotlin.jvm.functions.Function0;

public final class TabBarSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TabBarViewModel.createLazyValue();
    }
}
