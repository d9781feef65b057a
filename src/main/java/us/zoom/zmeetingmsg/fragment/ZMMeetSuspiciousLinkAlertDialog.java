/*
 * Ties the suspicious-link alert dialog to meeting chat. Each of the three overrides returns a
 * meeting-side object for the base dialog: the chat option and navigation context come from their
 * providers, and the messenger comes from MeetingMessengerHolder.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;

public class ZMMeetSuspiciousLinkAlertDialog extends ZMSuspiciousLinkAlertDialog {
    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getMessenger();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
