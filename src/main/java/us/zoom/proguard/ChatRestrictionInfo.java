package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.fragment.ConfMeetingSubChatBuddyChooseFragment;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import us.zoom.zmeetingmsg.fragment.SubgroupAllListFragment;

/**
 * The meeting's side of the meeting chat: whether the chat's meeting is there, what kind of meeting it is, and the
 * meeting's user events for the chat pages that listen (MeetingChatModelListener).
 */
public class ChatRestrictionInfo {

    @NonNull
    private final List<MeetingChatModelListener> listeners = new ArrayList<>();
    @NonNull
    private final UserEventsListener userEventsListener = new UserEventsListener(this);

    /** The user is in a meeting (its chat can be used). */
    public boolean isEnabled() {
        return ConfMeetingUtil.isInMeeting();
    }

    /** PLACEHOLDER: the meeting was started on the spot (not scheduled); no line says where that is read, answers no. */
    public boolean isInstantMeeting() {
        return false;
    }

    /** PLACEHOLDER: the meeting screen's toolbar shown over the chat; no line says what it refreshes, does nothing. */
    public void refreshToolBar(@Nullable FragmentActivity activity) {
    }

    /**
     * Opens the meeting chat's subgroup page of the type over fragment, for its result (requestCode): 3, a new group
     * chat (its members picked); 8, all the subgroups, to pick one (mainSessionId: the main chat's session). Other
     * types (the group's info and members, 5, 7, 10): no page for them is in this build; nothing opens.
     */
    public void showAsActivityNormal(@NonNull Fragment fragment, int type, int requestCode, @Nullable String groupId,
            @Nullable String mainSessionId) {
        if (type == 3) {
            ConfMeetingSubChatBuddyChooseFragment.show(fragment, ZmContextGroupSessionType.CONF_NORMAL, requestCode);
        } else if (type == 8) {
            Bundle args = new Bundle();
            args.putString(SubgroupAllListFragment.ARG_MAIN_SESSIONID, mainSessionId);
            SimpleActivity.show(fragment, SubgroupAllListFragment.class.getName(), args, requestCode);
        } else {
            Logger2.info("ChatRestrictionInfo", "showAsActivityNormal: no page for type " + type);
        }
    }

    /** The listener hears the meeting's user events until it is removed. */
    public void addMeetingChatModelListener(@NonNull MeetingChatModelListener listener) {
        if (listeners.isEmpty()) {
            InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, userEventsListener, EnumSet.of(
                    ZmConfUICmdType.USER_EVENTS, ZmConfUICmdType.USER_STATUS_CHANGED, ZmConfUICmdType.USERS_STATUS_CHANGED));
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMeetingChatModelListener(@NonNull MeetingChatModelListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, userEventsListener, null);
        }
    }

    /** Hands the meeting's user events to the listeners. */
    private static class UserEventsListener extends UICmdListenerBase<ChatRestrictionInfo> {
        UserEventsListener(@NonNull ChatRestrictionInfo target) {
            super(target);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<ChatMessageItem2> users) {
            ChatRestrictionInfo info = mRef == null ? null : mRef.get();
            if (info == null) {
                return false;
            }
            for (MeetingChatModelListener listener : new ArrayList<>(info.listeners)) {
                listener.onUserEventsReceived(confInstType, isLargeGroup, eventType, new ArrayList<Object>(users));
            }
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int userAction) {
            ChatRestrictionInfo info = mRef == null ? null : mRef.get();
            if (info == null) {
                return false;
            }
            for (MeetingChatModelListener listener : new ArrayList<>(info.listeners)) {
                listener.onUserStatusEvent(confInstType, cmd, userId, userAction);
            }
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds) {
            ChatRestrictionInfo info = mRef == null ? null : mRef.get();
            if (info == null) {
                return false;
            }
            for (MeetingChatModelListener listener : new ArrayList<>(info.listeners)) {
                listener.onUsersStatusChanged(confInstType, isLargeGroup, cmd, userIds);
            }
            return true;
        }
    }
}
