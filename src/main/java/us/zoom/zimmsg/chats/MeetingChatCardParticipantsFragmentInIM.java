/*
 * Connects the shared meeting-chat-card participants fragment to the IM messenger. Each of its
 * three overrides returns the instance from a getInstance accessor, so the base fragment works
 * with ZoomMessengerHolder's messenger, ChatOptionImpl's options and ChatInputFactory as
 * navigation context.
 */
package us.zoom.zimmsg.chats;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsFragment;

public class MeetingChatCardParticipantsFragmentInIM extends MeetingChatCardParticipantsFragment {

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
