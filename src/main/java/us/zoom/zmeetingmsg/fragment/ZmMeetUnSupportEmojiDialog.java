/*
 * Supplies the meeting-specific dependencies to the shared unsupported-emoji dialog: its messenger
 * instance comes from MeetingMessengerHolder, and its navigation context comes from
 * NavContextProvider.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

public class ZmMeetUnSupportEmojiDialog extends UnSupportEmojiDialog {

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
