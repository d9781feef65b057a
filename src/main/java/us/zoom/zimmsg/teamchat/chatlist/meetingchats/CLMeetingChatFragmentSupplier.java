/*
 * Exposes two CLMeetingChatFragment callbacks, named for the filter view model and data source
 * delegates, through Kotlin's Function0, so callers that need a no-argument function can run them.
 * The index fixed at construction decides which one invoke() calls.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import kotlin.jvm.functions.Function0;

public final class CLMeetingChatFragmentSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final CLMeetingChatFragment fragment;

    public CLMeetingChatFragmentSupplier(CLMeetingChatFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        CLMeetingChatFragment fragment = this.fragment;
        // Only 0 selects filterViewModel_delegate$lambda$1; every other index returns the result
        // of dataSource_delegate$lambda$7.
        switch (i) {
            case 0:
                return CLMeetingChatFragment.filterViewModel_delegate$lambda$1(fragment);
            default:
                return CLMeetingChatFragment.dataSource_delegate$lambda$7(fragment);
        }
    }
}
