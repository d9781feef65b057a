/*
 * Dialog form of the meeting mention-group member list, which extends the tablet settings dialog
 * and answers its three hooks from meeting-wide providers.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;

public class MeetMentionGroupMembersdDialogFragment extends MentionGroupMembersDialogFragment {
    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        // Member lookups go through the meeting messenger held by MeetingMessengerHolder, fetched
        // again on each call.
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
