/*
 * Supplies the result of either the drafts or the schedule view model delegate callback of an
 * IMDraftsFragment through Kotlin's Function0, with the constructor index choosing which one
 * invoke() calls.
 */
package us.zoom.zimmsg.teamchat.drafts;

import kotlin.jvm.functions.Function0;

public final class IMDraftsFragmentSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final IMDraftsFragment fragment;

    public IMDraftsFragmentSupplier(IMDraftsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        IMDraftsFragment fragment = this.fragment;
        // Index 0 goes to the drafts callback; every other value goes to the schedule callback.
        switch (i) {
            case 0:
                return IMDraftsFragment.draftsViewModel_delegate$lambda$2(fragment);
            default:
                return IMDraftsFragment.scheduleViewModel_delegate$lambda$4(fragment);
        }
    }
}
