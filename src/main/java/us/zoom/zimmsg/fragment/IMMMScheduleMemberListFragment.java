/*
 * Full-screen form of the scheduled channel meeting member list. It binds
 * MMScheduleMemberListFragment to the IM singletons and ties the inherited attendeesListener to
 * ScheduleChannelMeetingUICallback across the view lifecycle.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;

public class IMMMScheduleMemberListFragment extends MMScheduleMemberListFragment {
    /**
     * Registers attendeesListener with the shared callback. It is paired with the removal in
     * releaseViews so no listener outlives the view.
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
