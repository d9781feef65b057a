package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import conference.ConfExtensions;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ChatAttendeeManager;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatServiceProvider;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.ConfChatUtils;
import us.zoom.proguard.ConfUserExtensions;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MeetingCoreProvider;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.proguard.ConfStateHelper;

/**
 * Meeting chat input for normal meetings. It picks the chat target, decides whether sending is
 * allowed for my role and chat privilege, and keeps the target selector's look in step.
 */
public class ZmMeetingNormalChatInputFragment extends ZmMeetingChatInputFragment {

    protected boolean isAttendee;

    @Override
    public void onConfContextReady(IDefaultConfContext defaultConfContext) {
        CmmUser mySelf = MeetingCoreProvider.INSTANCE.getMeetingCore().getUserHelper().getMyself();
        if (mySelf != null) {
            this.isAttendee = !mySelf.isHost() && !mySelf.isCoHost() && !mySelf.isBOModerator();
        }

        // Hosts take the target passed in the arguments only when private chat is on. Attendees
        // read it in their own branch below.
        if (!this.isAttendee && selectedAttendee == null) {
            if (!defaultConfContext.isPrivateChatOFF()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    setSelectedAttendee((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
        }
        // A thread reply with a thread item always runs with chat marked disabled, which locks the
        // target selector on the next layout.
        if (isThreadMode && threadItem != null) {
            chatEnabledFlag = false;
        }
        // A method reference is added on each call. Repeated calls add more listeners.
        this.buddyPanel.addOnLayoutChangeListener(this::resetSendControls);
        // 参会人
        if (this.isAttendee) {
            if (defaultConfContext.isPrivateChatOFF()) {
                this.buddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle arguments = getArguments();
                if (arguments != null && selectedAttendee == null) {
                    setSelectedAttendee((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
            if (selectedAttendee == null && !isThreadMode) {
                setSelectedAttendee(getDefaultChatItem());
            }
        } else {
            refreshChatTargetSelector();
        }
        // This repeats the attendee fallback so that hosts, co-hosts and breakout moderators also
        // get the last used target when none is set.
        if (selectedAttendee == null && !isThreadMode) {
            setSelectedAttendee(getDefaultChatItem());
        }
        // This is the last fallback while chat is disabled: a default-named target with nodeID 0
        // and role -1. It leaves selectedAttendee non-null before refreshChatState.
        if (!chatEnabledFlag && selectedAttendee == null) {
            setSelectedAttendee(new ConfChatAttendeeItem(this.getString(ChatStringIds.getEveryoneStringRes()), null, 0, null, -1));
        }
        refreshChatState();
    }

    /**
     * Runs after every layout pass of the target row. updateSendButton always re-enables the
     * selector, so this re-applies the locked, grey look while chatEnabledFlag is false. The flag
     * is set to true only after updateSendButton(true) returns, because that call clears it and
     * requests a layout. Setting it afterwards lets the next pass skip the refresh instead of
     * looping.
     */
    private void resetSendControls(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!e2eEnabledFlag) {
            updateSendButton(true);
            // Must stay after updateSendButton(true), which sets e2eEnabledFlag to false.
            e2eEnabledFlag = true;
        }
        if (!chatEnabledFlag) {
            this.currentItemText.setEnabled(false);
            this.buddyPanel.setEnabled(false);
            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.currentItemText.setTextColor(this.getResources().getColorStateList(R.color.zm_ui_kit_color_gray_747487));
        }
    }

    @Override
    public void onSendStateChanged(boolean isReady) {
        if (!isReady) {
            MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
            ZoomQAComponent qaComponent = ConfStateHelper.getQAComponent();
            // Without a Q&A component this returns before the UI refresh at the end.
            if (qaComponent == null) {
                return;
            }
            // The failure toast is suppressed while Q&A is connected and whenever my DLP is enabled.
            if (!qaComponent.isConnected()
                    && !meetingCore.getMeetingCore().getConfInst().getConfContext().isMyDlpEnabled()) {
                if (getContext() != null) {
                    ToastUtils.showToast(getString(R.string.zm_description_mm_msg_failed), 1, 17);
                }
            }
            // Attendees under privilege 3 are moved to the user found by findChatTargetUser. If
            // none is found, the method returns without the UI refresh.
            if (this.isAttendee && ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                CmmUser myselfInfo = this.findChatTargetUser();
                if (myselfInfo == null) {
                    return;
                }
                if (selectedAttendee == null) {
                    this.setSelectedAttendee(new ConfChatAttendeeItem(myselfInfo.getScreenName(),
                            null,
                            myselfInfo.getNodeId(),
                            myselfInfo.getUserGUID(),
                            -1));
                } else {
                    // Updates the existing target in place, so holders of the same object see the
                    // new name and node id. guid is left unchanged.
                    selectedAttendee.name = myselfInfo.getScreenName();
                    selectedAttendee.nodeID = myselfInfo.getNodeId();
                    selectedAttendee.role = -1;
                }
                updateSendButton(false);
            }
        } else {
            // 发送成功: 隐藏提示并清空输入框
            if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
                AccessibilityUtils.announce(sendButton, R.string.zm_accessibility_sent_19147);
            }
            this.disabledAlertView.setVisibility(View.GONE);
            if (inputEditText != null) {
                inputEditText.setText("");
            }
        }
        ChatUiRefresher.refresh();
    }

    @Override
    public boolean isChatEnabled() {
        return getChatEnableState().isEnable();
    }

    @Override
    public void refreshChatState() {
        CHAT_ENABLE_STATE state = getChatEnableState();
        switch (state) {
            // 失效
            case CHAT_DISABLED_BY_INVALID_CODE: {
                // An invalid state returns before UpdateInputPanel, unlike every other state, so
                // the compose box is left as it was.
                return;
            }
            // 禁用聊天, Cma导致DLP策略导致
            case CHAT_DISABLED_BY_DLP_OR_CMA: {
                this.composeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
                this.setPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            }
            // 禁用聊天-被主持人主动禁言
            case CHAT_DISABLED_BY_CHATDISABLED: {
                this.composeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
                this.setPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            }
            // 主持人
            case CHAT_ENABLED_BY_HOST_OR_COHOST: {
                this.setPanelVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                this.updateSendButton(false);
                this.refreshChatTargetSelector();
                break;
            }
            // 已加入会议的参会人群聊未启用
            case CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR: {
                this.composeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                this.setPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                this.updateSendButton(false);
                break;
            }
            // 候会室参会人禁言
            case CHAT_ENABLED_ATTENDEE_IN_SILENTMODE: {
                this.setPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                resetChatTarget();
                this.updateSendButton(false);
                break;
            }
            case CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST: {
                this.setPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                ConfChatAttendeeItem toAttendeeItem = this.selectedAttendee;
                // A group target with nodeID 0 is not kept under this privilege and is reset.
                if (toAttendeeItem == null || toAttendeeItem.nodeID == 0) {
                    resetChatTarget();
                }
                updateSendButton(false);
                break;
            }
            case CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST: {
                this.setPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                ConfChatAttendeeItem toAttendeeItem = this.selectedAttendee;
                // A missing target or a nodeID 0 target becomes the hosts-and-panelists target,
                // with nodeID 1, role -1 and no guid. An existing object is changed in place
                // instead of replaced.
                if (toAttendeeItem == null) {
                    this.setSelectedAttendee(new ConfChatAttendeeItem(this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295),
                            null,
                            1,
                            null,
                            -1));
                } else if (toAttendeeItem.nodeID == 0) {
                    toAttendeeItem.name = this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    this.selectedAttendee.nodeID = 1;
                    this.selectedAttendee.role = -1;
                    this.selectedAttendee.guid = null;
                }
                updateSendButton(false);
                break;
            }
            // 不允许 读群聊 参会人
            case CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT: {
                showChatDisabledTip(null);
                updateSendButton(false);
                break;
            }
            case CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR:
            case CHAT_ENABLED: {
                this.setPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                updateSendButton(false);
                break;
            }
            // Enum values not listed, such as the subgroup and DM limit states, change nothing
            // here, but the input panel is still updated below.
            default: {
                break;
            }
        }
        this.composeBoxController.performAction(Action.UpdateInputPanel);
    }

    @Override
    public boolean canSendMessage() {
        return checkSendPermission((ChatMessageItem) null);
    }

    @Override
    public void onMessageReceived(ChatMessageItem chatMessageItem) {
        // Only non-attendees auto-switch to the sender, and only while silent-mode blocking and
        // chat are both on.
        if (silentModeBlocks && chatEnabledFlag && !isAttendee) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
                CmmUser mySelf = meetingCore.getMeetingCore().getUserHelper().getMyself();
                if (mySelf != null
                        && !TextUtils.isEmpty(mySelf.getScreenName())
                        && !TextUtils.isEmpty(chatMessageItem.getSenderName())) {
                    // 把发送者设为聊天对象
                    if (mySelf.getScreenName() == null
                            || !StringUtils.isSameString(mySelf.getConfUserID(),
                            zoomMessenger.getZoomMeetUserId(chatMessageItem.senderJid))) {
                        CmmUserList userList = ConfUserExtensions.getUserList(meetingCore);
                        if (userList != null) {
                            CmmUser attendee = userList.getUserByUserId(zoomMessenger.getZoomMeetUserId(chatMessageItem.senderJid));
                            ConfChatAttendeeItem item = null;
                            if (attendee != null) {
                                item = new ConfChatAttendeeItem(attendee);
                                if (attendee.inSilentMode()) {
                                    item.name = StringUtils.safeString(item.name) + this.getString(R.string.zm_lbl_role_in_waiting_room_289161);
                                }
                            }
                            if (item != null) {
                                this.setSelectedAttendee(item);
                                updateSendButton(false);
                                this.composeBoxController.showPanel(ViewPanel.TextInput);
                                KeyboardUtils.showSoftKeyboard(getActivity(), this.inputEditText);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean checkSendPermission(@Nullable ChatMessageItem editItem) {

        final MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
        // The send gate is checked first and refuses quietly, with no toast or banner.
        if (meetingCore.getMeetingCore().getChatSendGate().isBlocked()) {
            return false;
        }
        // conference没有初始化直接禁言
        if (meetingCore.getMeetingCore().getConfInst().getConfStatus() == null) {
            this.onSendNotAllowed();
            return false;
        }
        // 会议不允许 给受限用户群聊发消息, 禁言
        int onlyRece = getChatTargetRestriction(selectedAttendee);
        if (selectedAttendee != null && onlyRece == 1) {
            ToastUtils.showToast(
                    getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, selectedAttendee.name),
                    1, 17);
            return false;
        } else if (selectedAttendee != null && onlyRece == 5) {
            ToastUtils.showToast(
                    getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, selectedAttendee.name),
                    1, 17);
            return false;
        } else if (selectedAttendee != null && onlyRece == 3) {
            ToastUtils.showToast(
                    getString(R.string.zm_meetingchat_audio_only_user_cannot_chat_862502, selectedAttendee.name),
                    1, 17);
            return false;
        }
        // True when the message being edited was sent by me. Later checks then inspect its
        // receiver; otherwise they inspect its sender.
        boolean receive = editItem != null && ChatStringIds.isMyself(editItem.senderJid, getMessengerInst());
        final ChatServiceProvider chatService = ChatServiceProvider.INSTANCE;
        final int userRole = ConfExtensions.getChatPrivilege(chatService);
        // Under privilege 4, a non-host outside silent mode can never send. With an edit item, the
        // toast names the other party when possible. Otherwise it names the default target.
        if (userRole == 4 && !ConfUserExtensions.isMyselfInSilentMode(meetingCore)
                && !chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()) {
            if (editItem != null) {
                if (!receive) {
                    ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                            editItem.getSenderName()), 1, 17);
                    return false;
                }
                if (MeetingMessengerHolder.getInstance().getZoomMessenger() != null) {
                    String buddy = chatService.getChatService().getChatUserHelper().getUserNameById(editItem.getReceiverId());
                    if (!StringUtils.isEmpty(buddy)) {
                        ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                                buddy), 1, 17);
                        return false;
                    }
                }
            }
            ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                    this.getString(ChatStringIds.getEveryoneStringRes())), 1, 17);
            return false;
        }
        // Privilege 3 editing by a non-host: chat type 0 is always refused. For type 3, the other
        // party must be a host, co-host or breakout moderator.
        if (userRole == 3
                && !chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()
                && editItem != null) {
            int sessionType = editItem.getChatType();
            if (sessionType == 0) {
                ToastUtils.showToast(
                        this.getString(R.string.zm_webinar_msg_no_permisson_11380, this.getString(ChatStringIds.getEveryoneStringRes())),
                        1, 17);
                return false;
            } else if (sessionType == 3) {
                if (!receive) {
                    String targetUserId = editItem.getSenderId();
                    if (!StringUtils.isEmpty(targetUserId)) {
                        CmmUserList userList = ConfUserExtensions.getUserList(meetingCore);
                        if (userList != null) {
                            CmmUser targetUser = userList.getUserByUserId(targetUserId);
                            if (targetUser != null && !(targetUser.isHost() || targetUser.isCoHost() || targetUser.isBOModerator())) {
                                ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                                        targetUser.getScreenName()), 1, 17);
                                return false;
                            }
                        }
                    }
                } else {
                    String targetUserId = editItem.getReceiverId();
                    if (!StringUtils.isEmpty(targetUserId)) {
                        CmmUserList userList = ConfUserExtensions.getUserList(meetingCore);
                        if (userList != null) {
                            CmmUser targetUser = userList.getUserByUserId(targetUserId);
                            if (targetUser != null && !(targetUser.isHost() || targetUser.isCoHost() || targetUser.isBOModerator())) {
                                ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                                        targetUser.getScreenName()), 1, 17);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // nodeID 2 targets are refused for everyone but hosts and co-hosts, and a banner is shown
        // instead of a toast.
        if (selectedAttendee != null && selectedAttendee.nodeID == 2
                && !chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()) {
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
                    this.getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        CmmUser mySelf = meetingCore.getMeetingCore().getConfInst().getUserList().getMyself();
        if (editItem != null
                && mySelf != null
                && !mySelf.inSilentMode()) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            if (!receive) {
                CmmUserList userList = ConfExtensions.getUserList(chatService);
                String receiveUserId = zoomMessenger.getZoomMeetUserId(editItem.senderJid);
                if (StringUtils.isEmpty(receiveUserId)) {
                    // Both early true returns here, and the pair in the receive branch, end the
                    // method. The nodeID, breakout and attendee checks below are then never run
                    // for this editItem.
                    return true;
                }
                if (userList == null) {
                    return true;
                }
                CmmUser receiveUser = userList.getUserByUserId(receiveUserId);
                if (receiveUser != null && receiveUser.inSilentMode()) {
                    ToastUtils.showToast(R.string.zm_meeting_txt_wr_msg_tip_429180, 1);
                    return false;
                }
            } else {
                CmmUserList userList = ConfExtensions.getUserList(chatService);
                String receiveUserId = editItem.getReceiverId();
                if (StringUtils.isEmpty(receiveUserId)) {
                    return true;
                }
                if (userList == null) {
                    return true;
                }
                CmmUser receiveUser = userList.getUserByUserId(receiveUserId);
                if (receiveUser != null && receiveUser.inSilentMode()) {
                    ToastUtils.showToast(
                            this.getString(R.string.zm_meeting_txt_wr_msg_tip_467015, receiveUser.getScreenName()),
                            1);
                    return false;
                }
            }
        }
        // Any nodeID other than 0, 1, 2, 3 and -1 is treated as one user and looked up by node id.
        if (selectedAttendee != null
                && selectedAttendee.nodeID != 0L
                && selectedAttendee.nodeID != 3L
                && selectedAttendee.nodeID != 2L
                && selectedAttendee.nodeID != 1L
                && selectedAttendee.nodeID != -1L) {
            CmmUser receiveUser = meetingCore.getMeetingCore().getConfInst().getUserList().getUserById(selectedAttendee.nodeID);
            // Both sides must support private messages. A null receiver passes this test but is
            // refused by the next one.
            if ((mySelf != null && !mySelf.isSupportPrivateChatMsg())
                    || (receiveUser != null && !receiveUser.isSupportPrivateChatMsg())) {
                final String receiverName = selectedAttendee != null ? selectedAttendee.name : "";
                final Context ctx = this.getContext();
                if (ctx != null) {
                    ToastUtils.showToast(getString(R.string.zm_webinar_msg_chat_restricted_391575, receiverName), 1,
                            48, 0, DisplayUtils.dip2px(ctx, 60.0F));
                }
                return false;
            }
            if (receiveUser == null
                    || (!meetingCore.getMeetingCore().getBreakoutState().isInBOMeeting() && receiveUser.isInBOMeeting())
                    || (receiveUser.inSilentMode() && !isWaitingRoomName(selectedAttendee.name))) {
                if (editItem == null) {
                    this.disabledAlertView.setVisibility(View.VISIBLE);
                    this.disabledAlertText.setText(
                            this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, selectedAttendee.name));
                    return false;
                }
                // The counterpart is the receiver of my own message, or the sender of someone
                // else's.
                String receiveUserId = receive ? editItem.getReceiverId() : editItem.getSenderId();
                // The user is no longer in the live list. The banner is shown only if a past
                // record exists, and sending is refused either way.
                if (chatService.getChatService().getChatUserHelper().findUserById(receiveUserId) == null) {
                    if (chatService.getChatService().getChatUserHelper().findUserRecordById(receiveUserId) != null) {
                        this.disabledAlertView.setVisibility(View.VISIBLE);
                        this.disabledAlertText.setText(
                                this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, selectedAttendee.name));
                    }
                    return false;
                }
            }
        }
        if (this.isAttendee) {
            if (selectedAttendee != null && selectedAttendee.nodeID != 0L && selectedAttendee.nodeID != 3L) {
                if (selectedAttendee.nodeID != 1L && userRole == 3) {
                    CmmUser sendToUser = ConfChatUtils.findUser(selectedAttendee.guid, selectedAttendee.nodeID);
                    // When editing, the user from the message replaces the one looked up from the
                    // current target.
                    if (editItem != null) {
                        sendToUser = receive ? chatService.getChatService().getChatUserHelper().findUserById(editItem.getReceiverId()) :
                                chatService.getChatService().getChatUserHelper().findUserById(editItem.getSenderId());
                    }
                    if (sendToUser != null
                            && !sendToUser.isHostCoHost()
                            && !meetingCore.getMeetingCore().getBreakoutState().isUserPrivileged(1, sendToUser.getNodeId())) {
                        this.onSendNotAllowed();
                        return false;
                    }
                }
            } else if (userRole == 3 && !ConfUserExtensions.isMyselfInSilentMode(meetingCore)) {
                this.onSendNotAllowed();
                return false;
            }
        }
        // Attendees always end here. This second pass also covers privilege 5 and shows a toast
        // naming the target, and then any attendee not refused above may send. This holds even
        // with a null target.
        boolean isMeAtendee = this.isAttendee;
        if (isMeAtendee) {
            if (!ConfUserExtensions.isMyselfInSilentMode(meetingCore) && selectedAttendee != null) {
                long nodeID = selectedAttendee.nodeID;
                if (nodeID != 0L && nodeID != 1L && (userRole == 3 || userRole == 5)) {
                    CmmUser receiverUser = ConfChatUtils.findUser(selectedAttendee.guid, nodeID);
                    if (editItem != null) {
                        receiverUser = receive ? chatService.getChatService().getChatUserHelper().findUserById(editItem.getReceiverId()) :
                                chatService.getChatService().getChatUserHelper().findUserById(editItem.getSenderId());
                    }
                    if (receiverUser != null
                            && !receiverUser.isHostCoHost()
                            && !meetingCore.getMeetingCore().getBreakoutState().isUserPrivileged(1, receiverUser.getNodeId())) {
                        if (this.getContext() != null) {
                            ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, selectedAttendee.name), 1, 17);
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        if (selectedAttendee == null) {
            return false;
        }
        if (selectedAttendee.nodeID == 0L) {
            return true;
        }
        if (selectedAttendee.nodeID == 3L) {
            if (meetingCore.getMeetingCore().getBreakoutState().hasSessionMembers()) {
                return true;
            }
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
                    this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, selectedAttendee.name));
        } else if (selectedAttendee.nodeID == 2L) {
            CmmUserList userList = ConfExtensions.getUserList(chatService);
            // A null user list counts as allowed, not refused.
            if (userList == null || userList.getSilentModeUserCount() >= 1) {
                return true;
            }
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
                    this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, selectedAttendee.name));
        } else if (selectedAttendee.nodeID == 1L) {
            return true;
        } else {
            if (selectedAttendee.nodeID == -1L) {
                // Reports the failure through the normal failure path, so the toast and QA rules
                // there apply, and then falls through to false.
                this.onSendStateChanged(false);
            } else {
                meetingCore.getMeetingCore().getConfInst().getUserList().getUserById(selectedAttendee.nodeID);
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateSendButton(boolean petseResetControls) {
        // All three views must exist before anything is changed. Otherwise the call does nothing,
        // and the flag below is also left as it was.
        if (this.currentItemText == null || this.buddyPanel == null || inputEditText == null) {
            return;
        }
        // Clearing the flag makes the next layout change call back into this method once through
        // resetSendControls.
        if (petseResetControls) {
            e2eEnabledFlag = false;
        }
        // 群聊/私聊都要被设置为可用
        this.currentItemText.setEnabled(true);
        this.buddyPanel.setEnabled(true);
        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.zm_dropdown), null);
        this.refreshComposeState();
        if (selectedAttendee == null) {
            // A missing target becomes resetChatTarget() for privilege 3 attendees. Everyone else
            // gets the default-named target with nodeID 0.
            if (this.isAttendee) {
                if (ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                    resetChatTarget();
                } else {
                    this.setSelectedAttendee(new ConfChatAttendeeItem(this.getString(ChatStringIds.getEveryoneStringRes()),
                            null,
                            0,
                            null,
                            -1));
                }
            } else {
                this.setSelectedAttendee(new ConfChatAttendeeItem(this.getString(ChatStringIds.getEveryoneStringRes()), null, 0, null, -1));
            }
        }
        ViewParent parent = this.currentItemText.getParent();
        // Role 0 targets get the cc-panelist label. The name is shortened only once the parent has
        // been measured, and otherwise the full name is used.
        if (selectedAttendee.role == 0 && parent instanceof ViewGroup && !TextUtils.isEmpty(selectedAttendee.name)) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.getMeasuredWidth() > 0) {
                // Formatting with "" measures only the fixed part of the label, so its width can
                // be subtracted from the space left for the name.
                String srcStr = this.getString(R.string.zm_webinar_txt_label_ccPanelist, "",
                        this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                TextPaint textPaint = this.currentItemText.getPaint();
                if (textPaint != null) {
                    float srcStrWidth = textPaint.measureText(srcStr);
                    // Room left for the name is the parent width minus its right padding, the
                    // text's compound paddings, its left offset and the label measured with an
                    // empty name. For example, 1000 - 20 - 30 - 50 - 300 leaves 600 px, and
                    // TextUtils.ellipsize cuts the name at the end to fit that.
                    float ellipsizeWidth = viewGroup.getMeasuredWidth() - viewGroup.getPaddingRight()
                            - (this.currentItemText.getCompoundPaddingLeft() + this.currentItemText.getCompoundPaddingRight())
                            - this.currentItemText.getLeft() - srcStrWidth;
                    String ellipsizeStr = TextUtils.ellipsize(selectedAttendee.name, textPaint, ellipsizeWidth,
                            TextUtils.TruncateAt.END).toString();
                    this.currentItemText.setText(this.getString(R.string.zm_webinar_txt_label_ccPanelist,
                            ellipsizeStr, this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
                } else {
                    this.currentItemText.setText(selectedAttendee.name);
                    this.buddyPanel.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
                    return;
                }
            } else {
                this.currentItemText.setText(this.getString(R.string.zm_webinar_txt_label_ccPanelist,
                        selectedAttendee.name, this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            }
            this.buddyPanel.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
        } else {
            // 私聊
            if (selectedAttendee.role == 2 || selectedAttendee.role == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                        this.getString(R.string.zm_webinar_txt_direct_message_label_185482));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(
                        this.getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(),
                        33);
                spannableStringBuilder.append(selectedAttendee.name);
                this.currentItemText.setText(spannableStringBuilder);
                this.buddyPanel.setContentDescription(
                        this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            } else {
                if (this.isAttendee) {
                    long nodeId = selectedAttendee.nodeID;
                    // Attendees under privilege 3 have the selector locked for a
                    // breakout-restricted user target, unless the restriction is lifted. It is
                    // also locked for group targets 0 and 3.
                    if (nodeId != 0L && nodeId != 3L) {
                        if (nodeId != 1L) {
                            MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
                            if (meetingCore.getMeetingCore().getBreakoutState().isUserRestricted(1, selectedAttendee.nodeID)) {
                                if (ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                                    if (!meetingCore.getMeetingCore().getBreakoutState().isRestrictionLifted()) {
                                        this.currentItemText.setEnabled(false);
                                        this.buddyPanel.setEnabled(false);
                                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                null, null);
                                    }
                                }
                            }
                        }
                    } else if (ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                        this.currentItemText.setEnabled(false);
                        this.buddyPanel.setEnabled(false);
                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    this.refreshChatTargetSelector();
                }
                this.currentItemText.setText(selectedAttendee.name);
                this.buddyPanel.setContentDescription(
                        this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            }
        }
        // 这里会刷新发送按钮的 contentDescription
        if (selectedAttendee != null) {
            // Thread targets are not stored as the last target, so getDefaultChatItem never
            // returns them to the main chat.
            if (!isThreadMode) {
                ChatAttendeeManager.getInstance().setLastSelected(selectedAttendee);
            }
            String contentDescription = selectedAttendee.getSendContentDescription(getActivity());
            if (sendButton != null) {
                sendButton.setContentDescription(contentDescription);
            }
            if (textMenusView != null) {
                textMenusView.setSendContentDescription(contentDescription);
            }
        }
        // The layout request triggers resetSendControls through the layout listener.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.requestLayout();
            viewGroup.invalidate();
        }
    }

    /**
     * Each state is either ENABLE or DISABLE. isChatEnabled reads only that category, so a new
     * state must be given the right one.
     */
    public enum CHAT_ENABLE_STATE {
        CHAT_DISABLED_BY_INVALID_CODE(Category.DISABLE), CHAT_DISABLED_BY_DLP_OR_CMA(Category.DISABLE),
        CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT(Category.DISABLE), CHAT_DISABLED_BY_CHATDISABLED(Category.DISABLE),

        CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT(Category.DISABLE),
        CHAT_DISABLED_BY_TO_HOST_DM_SUBGROUP_PRIVILEDGE_LIMIT(Category.DISABLE),
        CHAT_DISABLED_BY_DM_SUBGROUP_PRIVILEDGE_LIMIT(Category.DISABLE),
        CHAT_DISABLED_BY_SUBGROUP_PRIVILEDGE_LIMIT(Category.DISABLE),
        CHAT_DISABLED_BY_MAIN_CHAT_PRIVILEDGE_LIMIT(Category.DISABLE),
        CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR(Category.DISABLE),

        CHAT_ENABLED_BY_HOST_OR_COHOST(Category.ENABLE),
        CHAT_ENABLED_BY_ALLOW_TO_HOST_DM_SUBGRPUP(Category.ENABLE),
        CHAT_ENABLED_BY_ALLOW_DM_SUBGRPUP(Category.ENABLE),
        CHAT_ENABLED_BY_ALLOW_SUBGRPUP(Category.ENABLE),
        CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR(Category.ENABLE),
        CHAT_ENABLED_ATTENDEE_IN_SILENTMODE(Category.ENABLE),
        CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST(Category.ENABLE),
        CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST(Category.ENABLE),
        CHAT_ENABLED(Category.ENABLE);

        private final Category category;

        CHAT_ENABLE_STATE(Category category) {
            this.category = category;
        }

        public Category getCategory() {
            return this.category;
        }

        public boolean isDisable() {
            return this.category == Category.DISABLE;
        }

        public boolean isEnable() {
            return this.category == Category.ENABLE;
        }

        public enum Category {
            ENABLE,
            DISABLE
        }
    }

    /**
     * The checks run in priority order. Restriction info comes first, then DLP or CMA, then a
     * chat-wide disable, then host or co-host. A host or co-host is therefore enabled even while
     * conference status is null.
     */
    public CHAT_ENABLE_STATE getChatEnableState() {
        MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
        IDefaultConfStatus confStatusObj = meetingCore.getMeetingCore().getConfInst().getConfStatus();
        final CHAT_ENABLE_STATE state;
        ChatServiceProvider chatService = ChatServiceProvider.INSTANCE;
        ChatRestrictionInfo chatRestrictionInfo = chatService.getChatService().getChatRestrictions();
        if (chatRestrictionInfo.isInvalid()) {
            state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
        } else if (chatRestrictionInfo.isChatDisabledByDlp()
                || chatRestrictionInfo.isChatDisabledByCMA()) {
            state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DLP_OR_CMA;
        } else if (chatService.getChatService().getChatUserHelper().isChatDisabled()) {
            state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
        } else if (chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()) {
            state = CHAT_ENABLE_STATE.CHAT_ENABLED_BY_HOST_OR_COHOST;
        } else if (confStatusObj == null) {
            state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
        } else {
            int userRole = ConfExtensions.getChatPrivilege(chatService);
            // isAttendee is the cached field, so this state reflects the role as of the last role
            // refresh.
            if (isAttendee) {
                if (!meetingCore.getMeetingCore().getConfInst().getConfContext().isAllowAttendeeOrWaitingRoomerChat()) {
                    state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR;
                } else if (!chatEnabledFlag) {
                    state = CHAT_ENABLE_STATE.CHAT_ENABLED;
                }
                // 候会室参会人禁言
                else if (ConfUserExtensions.isMyselfInSilentMode(meetingCore)) {
                    state = CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_IN_SILENTMODE;
                } else if (userRole == 3) {
                    state = CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST;
                } else if (userRole == 2) {
                    state = CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST;
                } else if (userRole == 4) {
                    state = CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT;
                } else {
                    state = CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR;
                }
            } else {
                state = CHAT_ENABLE_STATE.CHAT_ENABLED;
            }
        }
        return state;
    }

    @Nullable
    public ConfChatAttendeeItem getDefaultChatItem() {
        // Returns whatever updateSendButton last stored. It may be null.
        return ChatAttendeeManager.getInstance().getLastSelected();
    }

    @Override
    public void onUserRoleChanged(long userData) {
        MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
        CmmUser me = meetingCore.getMeetingCore().getUserHelper().getMyself();
        if (me != null) {
            // If my user is not found, the previous value of isAttendee is kept.
            this.isAttendee = !me.isHost()
                    && !me.isCoHost()
                    && !me.isBOModerator();
        }
        IDefaultConfContext confContext = ConfExtensions.getConfContext(meetingCore);
        // Without a conference context, the role is updated but the chat state is not refreshed.
        if (confContext == null) {
            return;
        }
        if (this.isAttendee) {
            if (confContext.isPrivateChatOFF()) {
                this.buddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            }
            this.refreshChatState();
        } else {
            // 0 is View.VISIBLE. Losing attendee status shows the selector areas again.
            this.setPanelVisibility(View.GONE, 0, 0);
            refreshChatTargetSelector();
            this.refreshChatState();
        }
    }
}
