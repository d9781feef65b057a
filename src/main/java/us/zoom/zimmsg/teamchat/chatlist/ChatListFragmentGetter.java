/*
 * Adapts seven no-argument static calls on IMCommChatListFragment to Kotlin's Function0, with the
 * index choosing which one runs each time invoke is called. The fragment is captured at
 * construction and passed to the chosen target, so one class can serve every one of these targets.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ChatListFragmentGetter implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ IMCommChatListFragment fragment;

    public /* synthetic */ ChatListFragmentGetter(IMCommChatListFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        IMCommChatListFragment fragment = this.fragment;
        // Indexes 0 to 5 map one to one; any other value, not only 6, falls to
        // ChatListStateHolder.isTeamChatTabLoaded.
        switch (i) {
            case 0:
                return IMCommChatListFragment.createReloadTaskCache(fragment);
            case 1:
                return IMCommChatListFragment.createListAdapterFor(fragment);
            case 2:
                return IMCommChatListFragment.getListViewModelFor(fragment);
            case 3:
                return IMCommChatListFragment.createBizMenu(fragment);
            case 4:
                return IMCommChatListFragment.isRepeatReloadStrategy(fragment);
            case 5:
                return IMCommChatListFragment.isRepeatLoadForReceiver(fragment);
            default:
                return IMCommChatListFragment.ChatListStateHolder.isTeamChatTabLoaded(fragment);
        }
    }
}
