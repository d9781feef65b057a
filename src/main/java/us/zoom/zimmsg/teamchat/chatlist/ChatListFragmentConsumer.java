/*
 * Adapts four one-argument callbacks of IMCommChatListFragment to Kotlin's Function1. The index
 * picks the target, and invoke casts the argument to that target's type. Index 0 takes a
 * TeamChatEvent, 1 a Boolean, 2 a List, and any other value an Integer for onCommBizChanged.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.TeamChatEvent;

public final /* synthetic */ class ChatListFragmentConsumer implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ IMCommChatListFragment fragment;

    public /* synthetic */ ChatListFragmentConsumer(IMCommChatListFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        IMCommChatListFragment fragment = this.fragment;
        // The cast follows the index, so passing an argument of another type throws
        // ClassCastException.
        switch (i) {
            case 0:
                return IMCommChatListFragment.createListViewModelAction(fragment, (TeamChatEvent) obj);
            case 1:
                return IMCommChatListFragment.onFilterBarVisibilityChanged(fragment, (Boolean) obj);
            case 2:
                return IMCommChatListFragment.reloadTaskCacheAction(fragment, (List) obj);
            default:
                return IMCommChatListFragment.onCommBizChanged(fragment, (Integer) obj);
        }
    }
}
