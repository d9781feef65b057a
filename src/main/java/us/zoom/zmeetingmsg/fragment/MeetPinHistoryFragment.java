/*
 * Meeting variant of the pinned-message history screen. Besides the usual three provider hooks, it
 * sends jumps to a message through FragmentReactionPolicy and reports a fixed log tag.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.FragmentReactionPolicy;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;

public class MeetPinHistoryFragment extends MMPinHistoryFragment {
    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }

    @Override
    public void jumpToMessage(@NonNull ChatMessageItem chatMessageItem) {
        // Passes this fragment, the selected message and true to FragmentReactionPolicy, so the
        // meeting policy decides how the jump happens instead of the base class.
        FragmentReactionPolicy.jumpToMessage(this, chatMessageItem, true);
    }

    @NonNull
    @Override
    public String getLogTag() {
        // A fixed string, so log output keeps the same tag no matter how the class is renamed or
        // shrunk.
        return "MeetPinHistoryFragment";
    }
}
