/*
 * Presents three CLStarredFragment operations as a Kotlin Function0: making a filter view model,
 * making a data source, and the dismissFragment callback, each reached through the fragment's
 * access$ static helpers. The index is read again on every invoke() call, and since it is final,
 * one instance always runs the same operation.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import kotlin.jvm.functions.Function0;

public final class CLStarredFragmentSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final CLStarredFragment fragment;

    public CLStarredFragmentSupplier(CLStarredFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        CLStarredFragment fragment = this.fragment;
        // Index 2 and any unlisted value run access$dismissFragment$lambda$8, whose return value
        // is handed back as is.
        switch (i) {
            case 0:
                return CLStarredFragment.access$newFilterViewModel(fragment);
            case 1:
                return CLStarredFragment.access$newDataSource(fragment);
            default:
                return CLStarredFragment.access$dismissFragment$lambda$8(fragment);
        }
    }
}
