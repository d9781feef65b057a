/*
 * Binds the shared chat card participants dialog to the meeting by overriding its three providers.
 * The chat option and navigation context come from their static providers, and the messenger comes
 * from MeetingMessengerHolder.getInstance().
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsDialogFragment;

public class MeetingChatCardParticipantsDialogFragmentInMeeting extends MeetingChatCardParticipantsDialogFragment {

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        // Ties the participant data of this dialog to the meeting's messenger.
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
