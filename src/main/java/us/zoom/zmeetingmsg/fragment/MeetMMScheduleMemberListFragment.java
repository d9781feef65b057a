/*
 * Full-screen counterpart of the meeting member list dialog. It has the same three provider hooks
 * and the same empty view lifecycle overrides.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;

public class MeetMMScheduleMemberListFragment extends MMScheduleMemberListFragment {

    /**
     * Because super is not called, the base class never initializes its views here; releaseViews
     * below skips the matching teardown.
     */
    @Override
    public void initViews() {
        // Intentionally empty; replaces the base implementation.
    }

    @Override
    public void releaseViews() {
        // Intentionally empty; replaces the base implementation.
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        // Each call asks the holder again, so the fragment always talks to the meeting messenger.
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
