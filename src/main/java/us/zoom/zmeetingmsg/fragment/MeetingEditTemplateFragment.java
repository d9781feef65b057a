/*
 * Meeting-chat version of the message template editing screen. It adds no behaviour of its own and
 * only supplies the meeting messenger, chat option and nav context that the inherited editor calls
 * for.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.MMEditTemplateFragment;

public class MeetingEditTemplateFragment extends MMEditTemplateFragment {

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
