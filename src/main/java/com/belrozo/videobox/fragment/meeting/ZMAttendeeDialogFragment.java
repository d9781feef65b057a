/*
 * Base for dialogs about one meeting attendee, held in attendeeItem, that refresh or close
 * themselves when meeting events concern that attendee. While resumed, it hears UI commands
 * through WeakUserEventsHandler, inner messages through WeakInnerMsgHandler, and Q&A and
 * attention-tracking events through two listener fields; onResume registers all of them and
 * onPause removes them. Each handler first fetches the fragment from mRef, then routes through
 * static helpers into private checks. These compare event user IDs with attendeeItem.nodeID using
 * a conference status object. On a match, the dialog calls the subclass's refreshAttendee when
 * BOConfigHelper.shouldRefresh(1) is true and dismisses otherwise, though some checks only
 * dismiss.
 */
package com.belrozo.videobox.fragment.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.QAUIApi;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.AttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.ZmAbsAttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.InnerMsg;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.WeakRefHandler;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public abstract class ZMAttendeeDialogFragment extends ZMDialogFragment {

    protected static final String ATTENDEE_ITEM_KEY = "attendee_item";

    /**
     * While attendeeItem is null no check can match, so events never refresh or dismiss the
     * dialog.
     */
    @Nullable
    protected ConfChatAttendeeItem attendeeItem;

    /**
     * Shared by every instance and filled once in the static block; the same set is passed to
     * register and unregister, so both cover the same types.
     */
    private static final HashSet<ZmConfUICmdType> USER_UI_CMD_TYPES = new HashSet<>();

    private static final HashSet<ZmConfInnerMsgType> INNER_MSG_TYPES = new HashSet<>();

    @Nullable
    private WeakUserEventsHandler userEventsHandler;

    @Nullable
    private WeakInnerMsgHandler innerMsgHandler;

    static {
        // Four command types, one for each callback WeakUserEventsHandler overrides, plus
        // PROMOTE_OR_DOWNGRADE as the only inner message type.
        USER_UI_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        USER_UI_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        USER_UI_CMD_TYPES.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        USER_UI_CMD_TYPES.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        INNER_MSG_TYPES.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }

    /**
     * A user list update dismisses the dialog if the attendee's jid no longer finds a user; a
     * raised or lowered hand refreshes or dismisses it when that user is the attendee.
     */
    @NonNull
    private ZmAbsQAUIApi.SimpleQAUIListener qaUiListener = new ZmAbsQAUIApi.SimpleQAUIListener() {

        @Override
        public void onUserListUpdated() {
            ZMAttendeeDialogFragment.onUserListChanged(ZMAttendeeDialogFragment.this);
        }

        @Override
        public void onWebinarAttendeeRaisedHand(long userId) {
            ZMAttendeeDialogFragment.onAttendeeStatusChanged(ZMAttendeeDialogFragment.this, userId);
        }

        @Override
        public void onWebinarAttendeeLowerHand(long userId) {
            ZMAttendeeDialogFragment.onAttendeeStatusChanged(ZMAttendeeDialogFragment.this, userId);
        }
    };

    /**
     * Handles inner messages of the types in INNER_MSG_TYPES while the fragment is resumed, and
     * acts on the fragment only if mRef still yields it.
     */
    public static class WeakInnerMsgHandler extends WeakRefHandler<ZMAttendeeDialogFragment> {

        private static final String TAG = "MyWeakConfInnerHandler in ZMAttendeeDialogFragment";

        public WeakInnerMsgHandler(@NonNull ZMAttendeeDialogFragment dialogFragment) {
            super(dialogFragment);
        }

        @Override
        public <T> boolean handleInnerMsg(@NonNull InnerMsg<T> msg) {
            Logger2.debug(TAG, "handleInnerMsg msg=%s mRef=" + mRef, msg.toString());
            if (mRef == null) {
                return false;
            }
            ZMAttendeeDialogFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            ZmConfInnerMsgType msgType = msg.getType();
            T data = msg.getData();
            if (msgType == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                // A payload that is not a Long is ignored, yet the message is still reported
                // handled.
                if (data instanceof Long) {
                    onHandStatusChanged(fragment, (Long) data);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Handles the four UI command types and forwards the events that pass its filters to the
     * fragment held by mRef; returning false means the event was not taken.
     */
    public static class WeakUserEventsHandler extends UICmdListenerBase<ZMAttendeeDialogFragment> {

        public WeakUserEventsHandler(@NonNull ZMAttendeeDialogFragment dialogFragment) {
            super(dialogFragment);
        }

        @Override
        public boolean onChatMessagesReceived(int sessionType,
                boolean isLargeGroup, @NonNull List<ChatMessageInfo> newChatList) {
            Logger2.debug(getClass().getName(), "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);
            if (mRef == null) {
                return false;
            }
            ZMAttendeeDialogFragment frag = mRef.get();
            if (frag == null) {
                return false;
            }
            // The result is that of onChatMessages, which is false only when a per-message scan is
            // needed and no status object is available.
            return handleChatMessages(sessionType, frag, newChatList, isLargeGroup);
        }

        @Override
        public boolean onUserEvents(int sessionType, boolean isLargeGroup, int cmd,
                @NonNull List<ChatMessageItem2> userList) {
            // Session type 4 is ignored by every user-event callback of this handler.
            if (sessionType == 4) {
                return false;
            }
            // Only cmd 1 and 2 pass this filter, and both are reported handled.
            if (cmd != 1 && cmd != 2) {
                return false;
            }
            if (mRef == null) {
                return false;
            }
            ZMAttendeeDialogFragment zmAttendeeDialogFragment = mRef.get();
            if (zmAttendeeDialogFragment == null) {
                return false;
            }
            // cmd 1 dismisses if the attendee is in userList; cmd 2 refreshes or dismisses through
            // handleUserEventList.
            handleUserEvents(cmd, zmAttendeeDialogFragment, userList, isLargeGroup);
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int sessionType, int status, long userId, int action) {
            if (sessionType == 4) {
                return false;
            }
            // Statuses 54, 55, 56, 1 and 30 end up at onAttendeeStatusChanged, which refreshes or
            // dismisses, while 33 and 34 go to onHandStatusChanged, which only dismisses. For
            // example, status 33 misses the 54 to 56 cases, fails the 1 and 30 test, and then
            // matches 33. Any other status returns false.
            switch (status) {
                case 54:
                case 55:
                case 56:
                    break;
                default:
                    if (status != 1 && status != 30) {
                        if (status == 33 || status == 34) {
                            if (mRef == null) {
                                return false;
                            }
                            ZMAttendeeDialogFragment zmAttendeeDialogFragment = mRef.get();
                            if (zmAttendeeDialogFragment == null) {
                                return false;
                            }
                            onHandStatusChanged(zmAttendeeDialogFragment, userId);
                            return true;
                        }
                        return false;
                    }
                    break;
            }
            if (mRef == null) {
                return false;
            }
            ZMAttendeeDialogFragment zmAttendeeDialogFragment = mRef.get();
            if (zmAttendeeDialogFragment == null) {
                return false;
            }
            onAttendeeStatusChanged(zmAttendeeDialogFragment, userId);
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int sessionType, boolean isLargeGroup, int status, @NonNull List<Long> userIds) {
            if (sessionType == 4) {
                return false;
            }
            // Only statuses 11 and 26 go on to handleUsersStatusChanged.
            if (status != 11 && status != 26) {
                return false;
            }
            if (mRef == null) {
                return false;
            }
            ZMAttendeeDialogFragment zmAttendeeDialogFragment = mRef.get();
            if (zmAttendeeDialogFragment == null) {
                return false;
            }
            onUsersStatusChanged2(zmAttendeeDialogFragment, isLargeGroup, userIds);
            return true;
        }
    }

    private void handleUsersStatusChanged(boolean isLargeGroup, @NonNull List<Long> userIds) {
        // In a large group, or with more than 100 IDs, the per-user scan is skipped and the dialog
        // refreshes or dismisses unconditionally; 101 IDs would do so without looking at any of
        // them.
        boolean hasUserLowerHand = isLargeGroup || userIds.size() > 100;
        if (!hasUserLowerHand) {
            IDefaultConfStatus checker = ConfContext2.getInstance().getConfStatusObj(1);
            if (checker == null) {
                // In the scan path, a missing status object for session type 1 means nothing
                // happens, not even a dismiss.
                return;
            }
            for (Long userId : userIds) {
                if (attendeeItem != null && checker.isSameUser(1, userId,
                        1, attendeeItem.nodeID)) {
                    hasUserLowerHand = true;
                    break;
                }
            }
        }
        if (hasUserLowerHand) {
            if (BOConfigHelper.shouldRefresh(1)) {
                refreshAttendee();
            } else {
                dismiss();
            }
        }
    }

    private void handleUserEventList(boolean isLargeGroup, @NonNull List<ChatMessageItem2> userList) {
        // Same rule as handleUsersStatusChanged: a large group or more than 100 items acts without
        // scanning for the attendee.
        boolean oldListContainsCurrent = isLargeGroup || userList.size() > 100;
        if (!oldListContainsCurrent) {
            IDefaultConfStatus checker = ConfContext2.getInstance().getConfStatusObj(1);
            if (checker == null) {
                return;
            }
            for (ChatMessageItem2 messageItem2 : userList) {
                if (attendeeItem != null && checker.isSameUser(1, messageItem2.getUserId(),
                        1, attendeeItem.nodeID)) {
                    oldListContainsCurrent = true;
                    break;
                }
            }
        }
        if (oldListContainsCurrent) {
            if (BOConfigHelper.shouldRefresh(1)) {
                refreshAttendee();
            } else {
                dismiss();
            }
        }
    }

    public static boolean handleChatMessages(int sessionType, ZMAttendeeDialogFragment frag,
            List newChatList, boolean isLargeGroup) {
        // The raw List is passed unchecked into onChatMessages, which expects ChatMessageInfo
        // elements.
        return frag.onChatMessages(sessionType, isLargeGroup, newChatList);
    }

    public static void handleUserEvents(int cmd, ZMAttendeeDialogFragment frag,
            List userList, boolean isLargeGroup) {
        frag.dispatchUserEvents(isLargeGroup, cmd, userList);
    }

    /**
     * Called instead of dismiss when BOConfigHelper.shouldRefresh(1) is true; subclasses rebuild
     * their view of attendeeItem.
     */
    public abstract void refreshAttendee();

    private void dismissIfNotJoined() {
        // Dismisses once the attendee's jid no longer resolves to a user through ConfStateHelper.
        if (attendeeItem != null
                && ConfStateHelper.getUserByJid(attendeeItem.jid) == null) {
            dismiss();
        }
    }

    private boolean onChatMessages(int sessionType, boolean isLargeGroup,
            @NonNull List<ChatMessageInfo> newChatList) {
        // Matches the attendee as either sender or receiver, using the event's own session type
        // for lookup and comparison, while the refresh decision still uses session type 1.
        boolean needRefresh = isLargeGroup || newChatList.size() > 100;
        if (!needRefresh) {
            IDefaultConfStatus checker = ConfContext2.getInstance().getConfStatusObj(sessionType);
            if (checker == null) {
                return false;
            }
            for (ChatMessageInfo messageItem : newChatList) {
                if (attendeeItem != null
                        && (checker.isSameUser(sessionType, messageItem.getSenderId(),
                        sessionType, attendeeItem.nodeID)
                        || checker.isSameUser(sessionType, messageItem.getReceiverId(),
                        sessionType, attendeeItem.nodeID))) {
                    needRefresh = true;
                    break;
                }
            }
        }
        if (needRefresh) {
            if (BOConfigHelper.shouldRefresh(1)) {
                refreshAttendee();
            } else {
                dismiss();
            }
        }
        // Returns true whether or not anything matched, so only a missing status object yields
        // false.
        return true;
    }

    private void dispatchUserEvents(boolean isLargeGroup, int cmd,
            @NonNull List<ChatMessageItem2> userList) {
        // Other cmd values do nothing, and onUserEvents only passes 1 or 2.
        if (cmd == 1) {
            dismissIfAttendeeListed(userList);
        } else if (cmd == 2) {
            handleUserEventList(isLargeGroup, userList);
        }
    }

    /**
     * These static bridges let the nested handlers and listeners reach the private instance
     * checks.
     */
    public static void onUserListChanged(ZMAttendeeDialogFragment frag) {
        frag.dismissIfNotJoined();
    }

    public static void onUsersStatusChanged2(ZMAttendeeDialogFragment frag, boolean isLargeGroup, List userIds) {
        frag.handleUsersStatusChanged(isLargeGroup, userIds);
    }

    public static void onHandStatusChanged(ZMAttendeeDialogFragment frag, long userId) {
        frag.dismissIfAttendeeLowered(userId);
    }

    public static void onAttendeeStatusChanged(ZMAttendeeDialogFragment frag, long userId) {
        frag.finishIfAttendeeChanged(userId);
    }

    /**
     * Unlike finishIfAttendeeChanged, a match here always dismisses and never refreshes.
     */
    private void dismissIfAttendeeLowered(long userId) {
        IDefaultConfStatus checker = ConfContext2.getInstance().getConfStatusObj(1);
        if (checker == null) {
            return;
        }
        if (attendeeItem != null
                && checker.isSameUser(1, userId, 1, attendeeItem.nodeID)) {
            dismiss();
        }
    }

    private void finishIfAttendeeChanged(long userId) {
        IDefaultConfStatus checker = ConfContext2.getInstance().getConfStatusObj(1);
        if (checker == null) {
            return;
        }
        if (attendeeItem != null
                && checker.isSameUser(1, userId, 1, attendeeItem.nodeID)) {
            if (BOConfigHelper.shouldRefresh(1)) {
                refreshAttendee();
            } else {
                dismiss();
            }
        }
    }

    private void dismissIfAttendeeListed(@NonNull List<ChatMessageItem2> userList) {
        IDefaultConfStatus checker = ConfContext2.getInstance().getConfStatusObj(1);
        if (checker == null) {
            return;
        }
        // The first matching item dismisses and ends the loop, so dismiss runs at most once per
        // call.
        for (ChatMessageItem2 messageItem : userList) {
            if (attendeeItem != null
                    && checker.isSameUser(1, messageItem.getUserId(),
                    1, attendeeItem.nodeID)) {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Handlers are null until the first onResume, so a pause before any resume skips
        // unregistering.
        if (this.userEventsHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, this.userEventsHandler, USER_UI_CMD_TYPES);
        }
        if (this.innerMsgHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, this.innerMsgHandler, INNER_MSG_TYPES);
        }
        QAUIApi.getInstance().removeListener(qaUiListener);
        AttentionTrackEventSinkUI.getInstance().removeListener(attentionTrackListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        QAUIApi.getInstance().addListener(qaUiListener);
        // Handlers survive pause and resume; setTarget points an existing one at this fragment
        // again before it is registered.
        if (this.userEventsHandler == null) {
            this.userEventsHandler = new WeakUserEventsHandler(this);
        } else {
            this.userEventsHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.userEventsHandler, USER_UI_CMD_TYPES);
        if (this.innerMsgHandler == null) {
            this.innerMsgHandler = new WeakInnerMsgHandler(this);
        } else {
            this.innerMsgHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.innerMsgHandler, INNER_MSG_TYPES);
        AttentionTrackEventSinkUI.getInstance().addListener(attentionTrackListener);
    }

    /**
     * Built along with the fragment like the other fields, so it exists when onResume adds it; its
     * int userId widens to long for onAttendeeStatusChanged.
     */
    @NonNull
    private ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener attentionTrackListener =
            new ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {
            @Override
            public void OnUserAttentionStatusChanged(int userId, boolean available) {
                ZMAttendeeDialogFragment.onAttendeeStatusChanged(ZMAttendeeDialogFragment.this, userId);
            }
    };
}
