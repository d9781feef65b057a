/*
 * Function0 that supplies one part of an IMTeamChatFragment, chosen by caseId. Cases 0 to 9 call
 * the providers for the view model, tab adapter, pager adapter, tab bar, secondary page
 * controller, search bar, title bar, unread helper, menu helper and empty view, and any other
 * value provides the toolbar. This class keeps no result, so each invoke calls the provider again.
 */
package us.zoom.zimmsg.teamchat;

import kotlin.jvm.functions.Function0;

public final class IMTeamChatValueFunction implements Function0 {
    public final IMTeamChatFragment fragment;
    public final int caseId;

    public IMTeamChatValueFunction(IMTeamChatFragment iMTeamChatFragment, int i) {
        this.caseId = i;
        this.fragment = iMTeamChatFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        IMTeamChatFragment iMTeamChatFragment = this.fragment;
        // Only the listed numbers are matched; an unexpected caseId silently falls to the toolbar
        // provider instead of failing.
        switch (i) {
            case 0:
                return IMTeamChatFragment.provideViewModel(iMTeamChatFragment);
            case 1:
                return IMTeamChatFragment.provideTabAdapter(iMTeamChatFragment);
            case 2:
                return IMTeamChatFragment.providePagerAdapter(iMTeamChatFragment);
            case 3:
                return IMTeamChatFragment.provideTabBar(iMTeamChatFragment);
            case 4:
                return IMTeamChatFragment.provideSecondaryPageController(iMTeamChatFragment);
            case 5:
                return IMTeamChatFragment.provideSearchBar(iMTeamChatFragment);
            case 6:
                return IMTeamChatFragment.provideTitleBar(iMTeamChatFragment);
            case 7:
                return IMTeamChatFragment.provideUnreadHelper(iMTeamChatFragment);
            case 8:
                return IMTeamChatFragment.provideMenuHelper(iMTeamChatFragment);
            case 9:
                return IMTeamChatFragment.provideEmptyView(iMTeamChatFragment);
            default:
                return IMTeamChatFragment.provideToolbar(iMTeamChatFragment);
        }
    }
}
