/*
 * Wraps three no-argument CLAllFragment callbacks as a Kotlin Function0. invoke() returns whatever
 * the callback picked by the constructor index produces, always run against the fragment captured
 * at construction.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import kotlin.jvm.functions.Function0;

public final class CLAllFragmentSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final CLAllFragment fragment;

    public CLAllFragmentSupplier(CLAllFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        CLAllFragment fragment = this.fragment;
        // Indexes 0 and 1 pick the filter view model and data source callbacks; any other value,
        // not only 2, runs _init_$lambda$6.
        switch (i) {
            case 0:
                return CLAllFragment.createFilterViewModel$lambda$0(fragment);
            case 1:
                return CLAllFragment.dataSource_delegate$lambda$4(fragment);
            default:
                return CLAllFragment._init_$lambda$6(fragment);
        }
    }
}
