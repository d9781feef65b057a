/*
 * Binds the meeting chat message list from MeetingChatMessageListFragment to the IM chat option,
 * messenger instance and navigation context singletons.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.MeetingChatMessageListFragment;

public class IMMeetingChatMessageListFragment extends MeetingChatMessageListFragment {
    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
