/*
 * Tablet dialog form of the scheduled channel meeting member list. It binds
 * MMScheduleMemberListDialogFragment to the IM singletons and ties the inherited attendeesListener
 * to ScheduleChannelMeetingUICallback across the view lifecycle.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.tablet.chats.MMScheduleMemberListDialogFragment;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;

public class IMMMScheduleMemberListDialogFragment extends MMScheduleMemberListDialogFragment {

    /**
     * Registers attendeesListener with the shared callback. releaseViews must remove it, or the
     * singleton keeps calling into a released view.
     */
    @Override
    public void initViews() {
        ScheduleChannelMeetingUICallback.getInstance().addListener(attendeesListener);
    }

    @Override
    public void releaseViews() {
        ScheduleChannelMeetingUICallback.getInstance().removeListener(attendeesListener);
    }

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
