/*
 * Runs the in-meeting chat screen for a normal conference: it opens as its own activity, decides
 * whether the local user is an attendee or a host, co-host or breakout moderator, and checks and
 * sends typed messages. The chosen receiver lives in the inherited sendTarget field. Its nodeID
 * picks either a group (0, 1, 2, 3, -1) or a single user, and together with the attendee flag and
 * the attendee chat privilege it sets the message type passed to sendChatMessage. sendMessage
 * always calls canSendMessage before sending. refreshChatState recomputes the role, then calls
 * updateChatState, which for attendees ends in refreshSendTarget to redraw the receiver picker.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ChatAttendeeManager;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.ChatMessageWrapper;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingInfoProvider;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.proguard.ConfStateHelper;

public class NormalConfChatFragment extends ConfChatFragment {
    private static final String TAG = "NormalConfChatFragment";
    /**
     * True when the local user is neither host, co-host nor breakout moderator. It stays false
     * until initChatSettings or refreshChatState finds a non-null local user, and a null local
     * user keeps the previous value.
     */
    private boolean isAttendee;

    /**
     * A user id j of 0 opens the chat with no preset receiver. Any other id is looked up, and if
     * that user is not in the meeting the launch is dropped with no feedback.
     */
    public static void showAsActivityForUser(@Nullable ZMActivity zMActivity, int i, long j) {
        if (zMActivity != null) {
            Logger2.info(TAG, androidx.core.content.a.g(ZmChatMultiInstHelper.getInstance().getConfInstType(), j, "showAsActivity: type = ", ", uid = "));
            Bundle bundle = new Bundle();
            if (j != 0) {
                CmmUser userById = ZmChatMultiInstHelper.getInstance().getUserById(j);
                if (userById == null) {
                    return;
                }
                bundle.putSerializable("EXTRA_CHAT_ITEM", new ConfChatAttendeeItem(userById));
            }
            // Uses the same launch arguments as showAsActivityForItem, so both entry points open
            // the fragment the same way.
            SimpleActivity.show(zMActivity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), NormalConfChatFragment.class.getName(), bundle, i, 3, false, 2);
        }
    }

    /**
     * Same launch as showAsActivityForUser. A null item opens with no preset receiver, and
     * refreshSendTarget then picks one.
     */
    public static void showAsActivityForItem(@Nullable ZMActivity zMActivity, int i, @Nullable ConfChatAttendeeItem confChatAttendeeItem) {
        if (zMActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (confChatAttendeeItem != null) {
            bundle.putSerializable("EXTRA_CHAT_ITEM", confChatAttendeeItem);
        }
        SimpleActivity.show(zMActivity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), NormalConfChatFragment.class.getName(), bundle, i, 3, false, 2);
    }

    /**
     * Hides the tip, then sends only non-blank text that canSendMessage accepts; text such as "
     * " trims to empty and is left in the input untouched. The receiver id and message type come
     * from the role, the silent mode and sendTarget. Success clears the input, and failure may
     * show a toast and move an attendee to the default receiver.
     */
    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void sendMessage() {
        boolean z;
        hideTip();
        String obj = messageInput.getText().toString();
        if (!TextUtils.isEmpty(obj.trim()) && canSendMessage()) {
            if (this.isAttendee) {
                // An attendee in silent mode always sends to receiver 0 with type 6, whatever
                // sendTarget holds.
                if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
                    z = sendChatMessage(0, obj, 6);
                } else {
                    ConfChatAttendeeItem item = sendTarget;
                    // A missing receiver or node 0 means everyone. Node 1 goes to hosts and
                    // panelists with type 1, node 3 to the session with type 7.
                    if (item == null || item.nodeID == 0) {
                        z = sendChatMessage(0, obj, 0);
                    } else if (item.nodeID == 1) {
                        z = sendChatMessage(0, obj, 1);
                    } else if (item.nodeID == 3) {
                        z = sendChatMessage(0, obj, 7);
                    } else {
                        // With privilege 3 or 5, an attendee may privately message only a host,
                        // co-host or breakout-privileged user. A blocked send shows a toast and
                        // returns early, so the input keeps its text and ChatUiRefresher.refresh
                        // is skipped.
                        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                        if (attendeeChatPriviledge == 3 || attendeeChatPriviledge == 5) {
                            CmmUser userById = ZmChatMultiInstHelper.getInstance().getUserById(sendTarget.nodeID);
                            if (userById != null && !userById.isHostCoHost() && !BOConfigHelper.isUserPrivileged(ZmChatMultiInstHelper.getInstance().getConfInstType(), sendTarget.nodeID)) {
                                if (getContext() != null) {
                                    ToastUtils.show(getString(R.string.zm_webinar_msg_no_permisson_11380, sendTarget.name), 1, 17);
                                    return;
                                }
                                return;
                            }
                        }
                        z = sendChatMessage(sendTarget.nodeID, obj, 3);
                    }
                }
            } else if (sendTarget == null) {
                return;
            } else {
                // Node ids 0 to 3 and -1 stand for receiver groups, any other id for a single user.
                if (sendTarget.nodeID == 0) {
                    z = sendChatMessage(0, obj, 0);
                } else if (sendTarget.nodeID == 3) {
                    // Node 3 is blocked when chat to the everyone group is not allowed; the tip
                    // names the receiver and the method returns before the refresh.
                    if (!BOConfigHelper.canChatToEveryoneGroup()) {
                        tipContainer.setVisibility(0);
                        tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, sendTarget.name));
                        return;
                    }
                    z = sendChatMessage(0, obj, 7);
                } else if (sendTarget.nodeID != 2) {
                    // For a non-attendee, nodes 1 and -1 set z to false without sending, so they
                    // take the failure path below.
                    if (sendTarget.nodeID != 1 && sendTarget.nodeID != -1) {
                        // Any other node id is a single user: a user who has left gives z false, a
                        // user in silent mode gets type 5, and every other user gets type 3.
                        CmmUser userById2 = ZmChatMultiInstHelper.getInstance().getUserById(sendTarget.nodeID);
                        if (userById2 == null) {
                            z = false;
                        } else if (userById2.inSilentMode()) {
                            z = sendChatMessage(sendTarget.nodeID, obj, 5);
                        } else {
                            z = sendChatMessage(sendTarget.nodeID, obj, 3);
                        }
                    } else {
                        z = false;
                    }
                } else {
                    // Node 2 needs at least one silent-mode user, so a count of 0 shows the tip
                    // and fails. A null user list still sends with type 4.
                    CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                    if (userList != null && userList.getSilentModeUserCount() < 1) {
                        tipContainer.setVisibility(0);
                        tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, sendTarget.name));
                        z = false;
                    } else {
                        z = sendChatMessage(0, obj, 4);
                    }
                }
            }
            // Success announces "sent" when touch exploration is on, hides the tip (8 is
            // View.GONE) and empties the input.
            if (z) {
                if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
                    AccessibilityUtils.announce(sendButton, R.string.zm_accessibility_sent_19147);
                }
                tipContainer.setVisibility(8);
                messageInput.setText("");
            } else {
                // On failure with no QA component, the method returns before the retargeting and
                // the UI refresh.
                ZoomQAComponent qaComponent = ConfStateHelper.getQAComponent();
                if (qaComponent == null) {
                    return;
                }
                // The generic failure toast appears only when the QA component is disconnected and
                // DLP is off for this user.
                if (!qaComponent.isConnected() && !ZmChatMultiInstHelper.getInstance().isMyDlpEnabled() && getContext() != null) {
                    ToastUtils.show(getString(R.string.zm_description_mm_msg_failed), 1, 17);
                }
                // An attendee with privilege 3 is moved to the default receiver user with role -1.
                // An existing sendTarget object is changed in place rather than replaced.
                if (this.isAttendee && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                    CmmUser user = getDefaultReceiverUser();
                    if (user == null) {
                        return;
                    }
                    ConfChatAttendeeItem item2 = sendTarget;
                    if (item2 == null) {
                        sendTarget = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
                    } else {
                        item2.name = user.getScreenName();
                        item2.nodeID = user.getNodeId();
                        item2.role = -1;
                    }
                    refreshSendTarget(false);
                }
            }
            // Reached after both success and failure, unless one of the early returns above was
            // taken.
            ChatUiRefresher.refresh();
        }
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void refreshSendTarget(boolean z) {
        if (z) {
            resetPending = false;
        }
        sendTargetLabel.setEnabled(true);
        sendTargetButton.setEnabled(true);
        sendTargetLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        updateSendTargetView();
        // A missing receiver becomes the default receiver for an attendee with privilege 3, and
        // otherwise an "Everyone" item with node 0 and role -1.
        if (sendTarget == null) {
            if (this.isAttendee) {
                if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                    resetSendTargetToDefault();
                } else {
                    sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0L, null, -1);
                }
            } else {
                sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0L, null, -1);
            }
        }
        ViewParent parent = sendTargetLabel.getParent();
        if (this.isAttendee) {
            if (sendTarget.nodeID == 0) {
                int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                if (this.isAttendee && attendeeChatPriviledge == 3) {
                    sendTargetLabel.setEnabled(true);
                    sendTargetButton.setEnabled(true);
                    sendTargetLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
                }
            }
            // When private chat is off, an attendee cannot open the picker, and the dropdown icon
            // is removed.
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                sendTargetLabel.setEnabled(false);
                sendTargetButton.setEnabled(false);
                sendTargetLabel.setCompoundDrawables(null, null, null, null);
            }
            messageInput.setHint(getInputHint());
        }
        updateSendButton();
        sendTargetLabel.setText(sendTarget.name);
        // The accessibility description joins the "send to" text with the label that was just set,
        // for example the prefix followed by "Everyone".
        sendTargetButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendTargetLabel.getText());
        if (sendTarget != null) {
            // Stores the receiver as the last selection in ChatAttendeeManager and describes the
            // send button for that receiver.
            ChatAttendeeManager.getInstance().setLastSelected(sendTarget);
            sendButton.setContentDescription(sendTarget.getSendContentDescription(getActivity()));
        }
        // The parent is laid out again because the new label text can change its width.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.requestLayout();
            viewGroup.invalidate();
        }
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    @Nullable
    public ConfChatAttendeeItem getItemFromMessage(@Nullable ChatMessageWrapper chatItem) {
        long j;
        String str;
        if (chatItem == null) {
            return null;
        }
        ConfChatMessage message = chatItem.getMessage();
        if (message == null) {
            return null;
        }
        if (message.isSelfSend()) {
            str = message.getReceiverDisplayName();
            j = message.getReceiverID();
            int msgType = message.getMsgType();
            if (msgType != 0) {
                if (msgType != 1) {
                    if (msgType == 7) {
                        str = getString(R.string.zm_mi_everyone_chat_gr_267913);
                        j = 3;
                    }
                } else {
                    str = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    j = 1;
                }
            } else {
                str = getString(R.string.zm_mi_everyone_122046);
                j = 0;
            }
        } else {
            String receiverDisplayName = message.getReceiverDisplayName();
            j = message.getReceiverID();
            str = receiverDisplayName;
        }
        // Group nodes 0, 3 and 1 give an item with role -1. Any other id gives null when private
        // chat is off or the user has left, and otherwise an item with role 1. For example, a
        // self-sent type 7 message gives node 3 with role -1.
        return (j == 0 || j == 3 || j == 1) ? new ConfChatAttendeeItem(str, null, j, null, -1) : ZmChatMultiInstHelper.getInstance().isPrivateChatOFF() ? null : ZmChatMultiInstHelper.getInstance().getUserById(j) != null ? new ConfChatAttendeeItem(str, null, j, null, 1) : null;
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void initChatSettings() {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        if (myself != null) {
            this.isAttendee = (myself.isHost() || myself.isCoHost() || myself.isBOModerator()) ? false : true;
        }
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public boolean getAttendeeMode() {
        return this.isAttendee;
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public boolean canSendMessage() {
        if (MeetingInfoProvider.WatchOnlyMode.isEnabled()) {
            return false;
        }
        // The restriction is read first but checked last, so the tips above take priority over the
        // restriction toasts.
        int restriction = getChatType(sendTarget);
        // Only a host, co-host or breakout moderator may send to node 2.
        if (sendTarget != null && sendTarget.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            tipContainer.setVisibility(0);
            tipText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        // These checks apply only to a single-user target. If either side lacks private chat
        // support, a toast appears near the top (48 is Gravity.TOP, 60dp converted to pixels). A
        // user who has left, or who sits in a breakout room while breakout chat is not allowed,
        // gets the tip. A silent-mode user is blocked unless isWaitingRoomItem accepts the name.
        if (sendTarget != null && !(sendTarget.nodeID == 0 || sendTarget.nodeID == 1 || sendTarget.nodeID == 3 || sendTarget.nodeID == 2 || sendTarget.nodeID == -1)) {
            CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
            CmmUser userById = ZmChatMultiInstHelper.getInstance().getUserById(sendTarget.nodeID);
            if ((myself != null && !myself.isSupportPrivateChatMsg()) || (userById != null && !userById.isSupportPrivateChatMsg())) {
                Context context = getContext();
                String str = sendTarget != null ? sendTarget.name : "";
                if (context != null) {
                    ToastUtils.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, str), 1, 48, 0, DisplayUtils.dip2px(context, 60.0f));
                }
                return false;
            } else if (userById == null || (!BOConfigHelper.canChatWithBOUsers() && userById.isInBOMeeting())) {
                tipContainer.setVisibility(0);
                tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, sendTarget.name));
                return false;
            } else if (sendTarget != null && userById.inSilentMode() && !isWaitingRoomItem(sendTarget.name)) {
                tipContainer.setVisibility(0);
                tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, sendTarget.name));
                return false;
            }
        }
        // For an attendee with privilege 3, private messages may go only to a host, co-host or
        // breakout-privileged user. A null, node 0 or node 3 target needs everyone-chat to be
        // allowed, and node 1 always passes.
        if (this.isAttendee) {
            int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (sendTarget != null && sendTarget.nodeID != 0 && sendTarget.nodeID != 3) {
                if (sendTarget.nodeID != 1) {
                    CmmUser userById2 = ZmChatMultiInstHelper.getInstance().getUserById(sendTarget.nodeID);
                    if (attendeeChatPriviledge == 3 && ((userById2 == null || !userById2.isHostCoHost()) && !BOConfigHelper.isUserPrivileged(ZmChatMultiInstHelper.getInstance().getConfInstType(), sendTarget.nodeID))) {
                        showNoPrivilegeTip();
                        return false;
                    }
                }
            } else if (attendeeChatPriviledge == 3 && !BOConfigHelper.isEveryoneChatAllowed()) {
                showNoPrivilegeTip();
                return false;
            }
        }
        // Restriction codes 1, 5 and 3 each block the send with their own toast naming the
        // receiver, and any other code passes.
        if (sendTarget != null) {
            if (restriction == 1) {
                ToastUtils.show(getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, sendTarget.name), 1, 17);
                return false;
            } else if (restriction == 5) {
                ToastUtils.show(getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, sendTarget.name), 1, 17);
                return false;
            } else if (restriction == 3) {
                ToastUtils.show(getString(R.string.zm_meetingchat_audio_only_user_cannot_chat_862502, sendTarget.name), 1, 17);
                return false;
            }
        }
        return true;
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public boolean getPanelistMode() {
        return false;
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void updateChatState() {
        if ((ZmChatMultiInstHelper.getInstance().isMyDlpEnabled() && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp()) || ConfMeetingUtil.isChatDisabledByPolicy()) {
            tipContainer.setVisibility(0);
            tipText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            inputContainer.setVisibility(8);
            sendTargetButton.setVisibility(8);
            disableInput();
            return;
        }
        // Chat turned off hides the input in the same way but shows a different tip.
        if (ZmChatMultiInstHelper.getInstance().isChatOff()) {
            tipContainer.setVisibility(0);
            tipText.setText(R.string.zm_disable_in_meeting_93170);
            inputContainer.setVisibility(8);
            sendTargetButton.setVisibility(8);
            disableInput();
        } else {
            // A host, co-host or breakout moderator gets the input and picker shown again with a
            // fresh hint.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                tipContainer.setVisibility(8);
                inputContainer.setVisibility(0);
                sendTargetButton.setVisibility(0);
                messageInput.setHint(getInputHint());
            }
            if (this.isAttendee) {
                boolean isInSilentMode = ZmChatMultiInstHelper.getInstance().isInSilentMode();
                // An attendee can type unless in silent mode without waiting room chat. In silent
                // mode the picker is hidden because the receiver is forced to the default.
                if (!isInSilentMode || ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled()) {
                    tipContainer.setVisibility(8);
                    inputContainer.setVisibility(0);
                    sendTargetButton.setVisibility(isInSilentMode ? 8 : 0);
                    int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                    if (isInSilentMode) {
                        resetSendTargetToDefault();
                    } else if (attendeeChatPriviledge == 3) {
                        if (sendTarget == null || sendTarget.nodeID == 0) {
                            resetSendTargetToDefault();
                        }
                    } else if (attendeeChatPriviledge == 4) {
                        tipContainer.setVisibility(0);
                        tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        hideTip();
                        inputContainer.setVisibility(8);
                        sendTargetButton.setVisibility(8);
                        disableInput();
                    }
                } else {
                    tipContainer.setVisibility(0);
                    tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                    hideTip();
                    inputContainer.setVisibility(8);
                    sendTargetButton.setVisibility(8);
                    disableInput();
                }
                // Passing false keeps resetPending as it is.
                refreshSendTarget(false);
            }
        }
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void refreshChatState() {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        if (myself != null) {
            this.isAttendee = (myself.isHost() || myself.isCoHost() || myself.isBOModerator()) ? false : true;
        }
        if (this.isAttendee) {
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                sendTargetButton.setEnabled(false);
                sendTargetLabel.setEnabled(false);
                sendTargetLabel.setCompoundDrawables(null, null, null, null);
            }
            updateChatState();
            return;
        }
        tipContainer.setVisibility(8);
        inputContainer.setVisibility(0);
        sendTargetButton.setVisibility(0);
        messageInput.setHint(getInputHint());
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void updateTitle() {
        if (titleView != null) {
            titleView.setText(ZmChatMultiInstHelper.getInstance().isInSilentMode() ? R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183 : R.string.zm_title_meeting_chat_419060);
        }
    }

    @Override // com.belrozo.videobox.fragment.ConfChatFragment
    public void onUsersJoin(@NonNull List<ChatMessageItem2> list) {
        if (BOConfigHelper.canChatWithBOUsers()) {
            ArrayList arrayList = new ArrayList(list);
            getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ConfChatFragment) {
                        ((ConfChatFragment) target).onUsersJoinBase(arrayList);
                        return;
                    }
                    ErrorReporter.report("ConfChatFragment onUsersJoin");
                }
            });
            return;
        }
        getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ConfChatFragment) {
                    ((ConfChatFragment) target).refreshUsersUi();
                    return;
                }
                ErrorReporter.report("ConfChatFragment onUsersJoin");
            }
        });
    }
}
