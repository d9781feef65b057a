/*
 * Adapts GroupChatMailViewModel's static group and search-filter handlers to a Kotlin one-argument
 * function. The kind chooses which handler gets the value, and that handler's return value goes
 * back to the caller.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import kotlin.jvm.functions.Function1;

import us.zoom.zphone.zpbx.chatmail.ChatMailGroup;

public final class ChatMailFunction implements Function1 {

    public final int kind;

    public final GroupChatMailViewModel viewModel;

    public ChatMailFunction(GroupChatMailViewModel groupChatMailViewModel, int i) {
        this.kind = i;
        this.viewModel = groupChatMailViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        GroupChatMailViewModel groupChatMailViewModel = this.viewModel;
        // Kind 0 expects a ChatMailGroup and any other kind expects a String. A value of the wrong
        // type throws ClassCastException.
        switch (i) {
            case 0:
                return GroupChatMailViewModel.onGroupChanged(groupChatMailViewModel, (ChatMailGroup) obj);
            default:
                return GroupChatMailViewModel.onSearchFilterChanged(groupChatMailViewModel, (String) obj);
        }
    }
}
