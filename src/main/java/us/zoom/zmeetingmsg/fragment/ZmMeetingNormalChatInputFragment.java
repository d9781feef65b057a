/*
 * Decides whether the meeting chat compose box may send and to whom, and keeps the "send to"
 * selector, send button and disabled alert in step with that decision. onConfContextReady and
 * onUserRoleChanged set isAttendee from the local user's host, co-host and breakout-moderator
 * flags, pick an initial currentChatTarget, then call refreshChatState, which turns
 * getChatEnableState's result into panel visibility and target defaults. checkSendPermission runs
 * an ordered chain of gates over currentChatTarget and an optional message being edited, and each
 * refusal shows a toast or the inline alert. updateSendButton redraws the target label and
 * accessibility text, and resetSendControls, a layout listener on the selector, repeats that
 * redraw once after e2eEnabledFlag is cleared and greys the selector when chatEnabledFlag is
 * false.
 */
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
import us.zoom.proguard.AccessibilityHelper;
import us.zoom.proguard.ChatAttendeeManager;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatServiceProvider;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.ConfChatUtils;
import us.zoom.proguard.ConfUserExtensions;
import us.zoom.proguard.DisplayHelper;
import us.zoom.proguard.KeyboardHelper;
import us.zoom.proguard.MeetingCoreProvider;
import us.zoom.proguard.QAComponent;
import us.zoom.proguard.StringHelper;
import us.zoom.proguard.ToastHelper;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Much of the state used here (currentChatTarget, chatEnabledFlag, e2eEnabledFlag, isThreadMode,
 * threadItem and the bound views) is inherited, so any method that reads it sees changes made by
 * any other.
 */
public class ZmMeetingNormalChatInputFragment extends ZmMeetingChatInputFragment {

    /**
     * True when the local user is none of host, co-host or breakout moderator; if no local user
     * object is found, the previous value (false at first) is kept.
     */
    protected boolean isAttendee;

    @Override
    public void onConfContextReady(IDefaultConfContext defaultConfContext) {
        // isAttendee has to be set before the target choice below, because both branches and
        // getChatEnableState depend on it.
        CmmUser mySelf = MeetingCoreProvider.INSTANCE.getMeetingCore().getUserHelper().getMyself();
        if (mySelf != null) {
            this.isAttendee = !mySelf.isHost() && !mySelf.isCoHost() && !mySelf.isBOModerator();
        }

        // Non-attendees with no target yet take EXTRA_CHAT_ITEM from the arguments, but only while
        // private chat is not switched off.
        if (!this.isAttendee && currentChatTarget == null) {
            if (!defaultConfContext.isPrivateChatOFF()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    setChatTarget((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
        }
        // Replying inside a thread clears chatEnabledFlag, which makes getChatEnableState return
        // CHAT_ENABLED for attendees, lets the placeholder target below apply, and makes
        // resetSendControls grey out the selector.
        if (isThreadMode && threadItem != null) {
            chatEnabledFlag = false;
        }
        // The listener runs on every layout change of the selector, so greying applied here
        // survives redraws that updateSendButton triggers when it re-enables the selector.
        this.chatTargetLayout.addOnLayoutChangeListener(this::resetSendControls);
        // 参会人
        if (this.isAttendee) {
            // With private chat off, attendees cannot change target: the selector is disabled and
            // its dropdown icon dropped, leaving only the label.
            if (defaultConfContext.isPrivateChatOFF()) {
                this.chatTargetLayout.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle arguments = getArguments();
                if (arguments != null && currentChatTarget == null) {
                    setChatTarget((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
            // Falls back to the last target remembered by updateSendButton through
            // ChatAttendeeManager; thread replies never take it, so a thread keeps its own target.
            if (currentChatTarget == null && !isThreadMode) {
                setChatTarget(getDefaultChatItem());
            }
        } else {
            refreshChatTargetSelector();
        }
        if (currentChatTarget == null && !isThreadMode) {
            setChatTarget(getDefaultChatItem());
        }
        // Last resort when chat is flagged off and nothing was found: a group placeholder with the
        // default target name, nodeID 0 and role -1, so updateSendButton never sees a null target
        // from here.
        if (!chatEnabledFlag && currentChatTarget == null) {
            setChatTarget(new ConfChatAttendeeItem(this.getString(ConfChatUtils.getDefaultTargetNameRes()), null, 0, null, -1));
        }
        // Applies the chosen target and visibility through getChatEnableState; an early return
        // inside it for the invalid-code state skips the input panel update.
        refreshChatState();
    }

    /**
     * Layout-change callback; the extra parameters are unused and only match the listener
     * signature.
     */
    private void resetSendControls(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // updateSendButton(true) clears e2eEnabledFlag, so one redraw runs on the next layout
        // pass, then the flag is set again to stop a loop; example: flag false, redraw runs and
        // clears it once more, line below sets it true, next layout pass does nothing.
        if (!e2eEnabledFlag) {
            updateSendButton(true);
            e2eEnabledFlag = true;
        }
        // This must follow the redraw above, because updateSendButton always re-enables the
        // selector and adds the dropdown icon.
        if (!chatEnabledFlag) {
            this.currentItemText.setEnabled(false);
            this.chatTargetLayout.setEnabled(false);
            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.currentItemText.setTextColor(this.getResources().getColorStateList(R.color.zm_ui_kit_color_gray_747487));
        }
    }

    @Override
    public void onSendStateChanged(boolean isReady) {
        if (!isReady) {
            MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
            QAComponent qaComponent = meetingCore.getMeetingCore().getConfInst().getConfContext().getQAComponent();
            // When the QA component asks to skip failure handling, the method returns before the
            // toast, the retargeting and the UI refresh.
            if (qaComponent.shouldSkipFailureHandling()) {
                return;
            }
            // The failure toast is suppressed when the QA component asks for it or when the user's
            // DLP is enabled, and also when the fragment has no context.
            if (!qaComponent.shouldSkipFailureToast()
                    && !meetingCore.getMeetingCore().getConfInst().getConfContext().isMyDlpEnabled()) {
                if (getContext() != null) {
                    ToastHelper.showToast(getString(R.string.zm_description_mm_msg_failed), 1, 17);
                }
            }
            // For attendees whose chat privilege is 3 (the value getChatEnableState maps to
            // CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST), the target is pointed at the user
            // findChatTargetUser returns, creating a new item or rewriting name, nodeID and role
            // of the existing one in place.
            if (this.isAttendee && ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                CmmUser myselfInfo = this.findChatTargetUser();
                if (myselfInfo == null) {
                    return;
                }
                if (currentChatTarget == null) {
                    this.setChatTarget(new ConfChatAttendeeItem(myselfInfo.getScreenName(),
                            null,
                            myselfInfo.getNodeId(),
                            myselfInfo.getUserGUID(),
                            -1));
                } else {
                    // The guid of the existing item is left unchanged; only name, nodeID and role
                    // are rewritten.
                    currentChatTarget.name = myselfInfo.getScreenName();
                    currentChatTarget.nodeID = myselfInfo.getNodeId();
                    currentChatTarget.role = -1;
                }
                updateSendButton(false);
            }
        } else {
            // 发送成功: 隐藏提示并清空输入框
            if (AccessibilityHelper.isSpokenFeedbackEnabled(getActivity())) {
                AccessibilityHelper.announceForAccessibility(sendButton, R.string.zm_accessibility_sent_19147);
            }
            // A successful send hides any alert left by an earlier refusal in checkSendPermission
            // and empties the input.
            this.disabledAlertView.setVisibility(View.GONE);
            if (inputTextView != null) {
                inputTextView.setText("");
            }
        }
        ChatUiRefresher.refresh();
    }

    @Override
    public boolean isChatEnabled() {
        // True for every state in the ENABLE category, including silent-mode and privilege-limited
        // attendee states, so callers still need checkSendPermission for a per-target answer.
        return getChatEnableState().isEnable();
    }

    @Override
    public void refreshChatState() {
        // Each case sets panel visibility and, where needed, a default target; every case except
        // the invalid-code one then falls through to the input panel update at the end.
        CHAT_ENABLE_STATE state = getChatEnableState();
        switch (state) {
            // 失效
            case CHAT_DISABLED_BY_INVALID_CODE: {
                // Returns rather than breaks, so the compose box is left exactly as it was and
                // Action.UpdateInputPanel is not performed.
                return;
            }
            // 禁用聊天, Cma导致DLP策略导致
            case CHAT_DISABLED_BY_DLP_OR_CMA: {
                // The disabled states show the text panel with an explanation in the alert text,
                // pass VISIBLE as the first visibility argument and GONE for the other two.
                this.composeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
                this.setInputPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            }
            // 禁用聊天-被主持人主动禁言
            case CHAT_DISABLED_BY_CHATDISABLED: {
                this.composeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
                this.setInputPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            }
            // 主持人
            case CHAT_ENABLED_BY_HOST_OR_COHOST: {
                // Hosts and co-hosts get the full input, and the selector is rebuilt because their
                // set of possible targets is wider.
                this.setInputPanelVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                this.updateSendButton(false);
                this.refreshChatTargetSelector();
                break;
            }
            // 已加入会议的参会人群聊未启用
            case CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR: {
                this.composeBoxController.showPanel(ViewPanel.TextInput);
                this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                this.setInputPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
                this.updateSendButton(false);
                break;
            }
            // 候会室参会人禁言
            case CHAT_ENABLED_ATTENDEE_IN_SILENTMODE: {
                // The third argument is 0, the value of View.VISIBLE, unless the local user is in
                // silent mode, where it is GONE.
                this.setInputPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                resetChatTarget();
                this.updateSendButton(false);
                break;
            }
            // Privilege-3 attendees keep an individual target but have a missing or group (nodeID
            // 0) target replaced through resetChatTarget.
            case CHAT_ENABLED_ATTENDEE_PRIVILEDGE_HOST: {
                this.setInputPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                ConfChatAttendeeItem toAttendeeItem = this.currentChatTarget;
                if (toAttendeeItem == null || toAttendeeItem.nodeID == 0) {
                    resetChatTarget();
                }
                updateSendButton(false);
                break;
            }
            case CHAT_ENABLED_ATTENDEE_PRIVILEDGE_ALL_PANELIST: {
                this.setInputPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                ConfChatAttendeeItem toAttendeeItem = this.currentChatTarget;
                // The all-panelist privilege turns a missing or group target into the
                // hosts-and-panelists target; example: a target with nodeID 0 is rewritten in
                // place to that label, nodeID 1, role -1 and a null guid, while an individual
                // target is kept.
                if (toAttendeeItem == null) {
                    this.setChatTarget(new ConfChatAttendeeItem(this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295),
                            null,
                            1,
                            null,
                            -1));
                } else if (toAttendeeItem.nodeID == 0) {
                    toAttendeeItem.name = this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    this.currentChatTarget.nodeID = 1;
                    this.currentChatTarget.role = -1;
                    this.currentChatTarget.guid = null;
                }
                updateSendButton(false);
                break;
            }
            // 不允许 读群聊 参会人
            case CHAT_DISABLED_BY_CHAT_PRIVILEDGE_DISABLE_ATTENDEE_CHAT: {
                // A null argument is passed to showChatDisabledTip here, and the send button is
                // still redrawn so the label stays current.
                showChatDisabledTip(null);
                updateSendButton(false);
                break;
            }
            // Both states share one branch: input shown, third panel hidden only in silent mode,
            // target left as is.
            case CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR:
            case CHAT_ENABLED: {
                this.setInputPanelVisibility(View.GONE, View.VISIBLE,
                        ConfUserExtensions.isMyselfInSilentMode(MeetingCoreProvider.INSTANCE) ? View.GONE : 0);
                updateSendButton(false);
                break;
            }
            default: {
                break;
            }
        }
        // Lets the compose box controller re-read the visibility set above.
        this.composeBoxController.performAction(Action.UpdateInputPanel);
    }

    @Override
    public boolean canSendMessage() {
        // With no message being edited, only the target-based gates of checkSendPermission apply.
        return checkSendPermission((ChatMessageItem) null);
    }

    @Override
    public void onMessageReceived(ChatMessageItem chatMessageItem) {
        // Only non-attendees with silentModeBlocks and chatEnabledFlag set retarget on incoming
        // messages; attendees and other cases ignore them here.
        if (silentModeBlocks && chatEnabledFlag && !isAttendee) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
                CmmUser mySelf = meetingCore.getMeetingCore().getUserHelper().getMyself();
                // Both the local screen name and the sender name must be non-empty before any
                // retargeting.
                if (mySelf != null
                        && !TextUtils.isEmpty(mySelf.getScreenName())
                        && !TextUtils.isEmpty(chatMessageItem.getSenderName())) {
                    // 把发送者设为聊天对象
                    if (mySelf.getScreenName() == null
                            || !StringHelper.isSameString(mySelf.getConfUserID(),
                            zoomMessenger.getZoomMeetUserId(chatMessageItem.senderJid))) {
                        CmmUserList userList = ConfUserExtensions.getUserList(meetingCore);
                        if (userList != null) {
                            // The sender jid is turned into a meeting user id and looked up in the
                            // user list; if the user has left, item stays null and nothing
                            // changes.
                            CmmUser attendee = userList.getUserByUserId(zoomMessenger.getZoomMeetUserId(chatMessageItem.senderJid));
                            ConfChatAttendeeItem item = null;
                            if (attendee != null) {
                                item = new ConfChatAttendeeItem(attendee);
                                if (attendee.inSilentMode()) {
                                    // A sender in silent mode gets the waiting-room role label
                                    // appended to the name; example: sender "A" becomes "A"
                                    // followed by that string, and a null name becomes just the
                                    // label.
                                    item.name = StringHelper.safeString(item.name) + this.getString(R.string.zm_lbl_role_in_waiting_room_289161);
                                }
                            }
                            if (item != null) {
                                // Retargets, redraws the label, opens the text panel and raises
                                // the keyboard so a reply can be typed at once.
                                this.setChatTarget(item);
                                updateSendButton(false);
                                this.composeBoxController.showPanel(ViewPanel.TextInput);
                                KeyboardHelper.showSoftKeyboard(getActivity(), this.inputTextView);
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
        // A blocked send gate refuses silently, with no toast or alert.
        if (meetingCore.getMeetingCore().getChatSendGate().isBlocked()) {
            return false;
        }
        // conference没有初始化直接禁言
        if (meetingCore.getMeetingCore().getConfInst().getConfStatus() == null) {
            this.onSendNotAllowed();
            return false;
        }
        // 会议不允许 给受限用户群聊发消息, 禁言
        int onlyRece = getChatTargetRestriction(currentChatTarget);
        if (currentChatTarget != null && onlyRece == 1) {
            ToastHelper.showToast(
                    getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, currentChatTarget.name),
                    1, 17);
            return false;
        } else if (currentChatTarget != null && onlyRece == 5) {
            ToastHelper.showToast(
                    getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, currentChatTarget.name),
                    1, 17);
            return false;
        } else if (currentChatTarget != null && onlyRece == 3) {
            ToastHelper.showToast(
                    getString(R.string.zm_meetingchat_audio_only_user_cannot_chat_862502, currentChatTarget.name),
                    1, 17);
            return false;
        }
        // receive is true when the edited message was sent by the local user; later gates then
        // check the message's receiver instead of its sender.
        boolean receive = editItem != null && ConfChatUtils.isMyself(editItem.senderJid, getMessengerInst());
        final ChatServiceProvider chatService = ChatServiceProvider.INSTANCE;
        final int userRole = ConfExtensions.getChatPrivilege(chatService);
        // Privilege 4 refuses every send for users outside silent mode who are not host or
        // co-host; the toast names the sender of someone else's message, else the receiver of
        // one's own if it can be resolved, else the default target name.
        if (userRole == 4 && !ConfUserExtensions.isMyselfInSilentMode(meetingCore)
                && !chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()) {
            if (editItem != null) {
                if (!receive) {
                    ToastHelper.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                            editItem.getSenderName()), 1, 17);
                    return false;
                }
                if (MeetingMessengerHolder.getInstance().getZoomMessenger() != null) {
                    String buddy = chatService.getChatService().getChatUserHelper().getUserNameById(editItem.getReceiverId());
                    if (!StringHelper.isEmptyOrNull(buddy)) {
                        ToastHelper.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                                buddy), 1, 17);
                        return false;
                    }
                }
            }
            ToastHelper.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                    this.getString(ConfChatUtils.getDefaultTargetNameRes())), 1, 17);
            return false;
        }
        // Privilege 3 only applies to edits by non-hosts: chat type 0 is refused outright, and for
        // chat type 3 the other party must be host, co-host or breakout moderator.
        if (userRole == 3
                && !chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()
                && editItem != null) {
            int sessionType = editItem.getChatType();
            if (sessionType == 0) {
                ToastHelper.showToast(
                        this.getString(R.string.zm_webinar_msg_no_permisson_11380, this.getString(ConfChatUtils.getDefaultTargetNameRes())),
                        1, 17);
                return false;
            } else if (sessionType == 3) {
                // For someone else's message the other party is its sender, for one's own it is
                // its receiver; a missing id, user list or user lets the check pass.
                if (!receive) {
                    String targetUserId = editItem.getSenderId();
                    if (!StringHelper.isEmptyOrNull(targetUserId)) {
                        CmmUserList userList = ConfUserExtensions.getUserList(meetingCore);
                        if (userList != null) {
                            CmmUser targetUser = userList.getUserByUserId(targetUserId);
                            if (targetUser != null && !(targetUser.isHost() || targetUser.isCoHost() || targetUser.isBOModerator())) {
                                ToastHelper.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                                        targetUser.getScreenName()), 1, 17);
                                return false;
                            }
                        }
                    }
                } else {
                    String targetUserId = editItem.getReceiverId();
                    if (!StringHelper.isEmptyOrNull(targetUserId)) {
                        CmmUserList userList = ConfUserExtensions.getUserList(meetingCore);
                        if (userList != null) {
                            CmmUser targetUser = userList.getUserByUserId(targetUserId);
                            if (targetUser != null && !(targetUser.isHost() || targetUser.isCoHost() || targetUser.isBOModerator())) {
                                ToastHelper.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380,
                                        targetUser.getScreenName()), 1, 17);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // Target nodeID 2 is refused for anyone who is not host or co-host, with the inline alert
        // instead of a toast.
        if (currentChatTarget != null && currentChatTarget.nodeID == 2
                && !chatService.getChatService().getChatUserHelper().isMyselfHostOrCoHost()) {
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
                    this.getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        // When editing outside silent mode, a message whose other party is now in silent mode is
        // refused.
        CmmUser mySelf = meetingCore.getMeetingCore().getConfInst().getUserList().getMyself();
        if (editItem != null
                && mySelf != null
                && !mySelf.inSilentMode()) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            // Without a messenger the jid cannot be resolved, so editing is refused.
            if (zoomMessenger == null) {
                return false;
            }
            if (!receive) {
                CmmUserList userList = ConfExtensions.getUserList(chatService);
                String receiveUserId = zoomMessenger.getZoomMeetUserId(editItem.senderJid);
                // An unresolvable id or missing user list returns true here and skips every later
                // gate.
                if (StringHelper.isEmptyOrNull(receiveUserId)) {
                    return true;
                }
                if (userList == null) {
                    return true;
                }
                CmmUser receiveUser = userList.getUserByUserId(receiveUserId);
                if (receiveUser != null && receiveUser.inSilentMode()) {
                    ToastHelper.showToast(R.string.zm_meeting_txt_wr_msg_tip_429180, 1);
                    return false;
                }
            } else {
                CmmUserList userList = ConfExtensions.getUserList(chatService);
                String receiveUserId = editItem.getReceiverId();
                if (StringHelper.isEmptyOrNull(receiveUserId)) {
                    return true;
                }
                if (userList == null) {
                    return true;
                }
                CmmUser receiveUser = userList.getUserByUserId(receiveUserId);
                if (receiveUser != null && receiveUser.inSilentMode()) {
                    ToastHelper.showToast(
                            this.getString(R.string.zm_meeting_txt_wr_msg_tip_467015, receiveUser.getScreenName()),
                            1);
                    return false;
                }
            }
        }
        // Applies only to individual targets, that is a nodeID outside the reserved values 0, 1,
        // 2, 3 and -1 that the code treats specially.
        if (currentChatTarget != null
                && currentChatTarget.nodeID != 0L
                && currentChatTarget.nodeID != 3L
                && currentChatTarget.nodeID != 2L
                && currentChatTarget.nodeID != 1L
                && currentChatTarget.nodeID != -1L) {
            CmmUser receiveUser = meetingCore.getMeetingCore().getConfInst().getUserList().getUserById(currentChatTarget.nodeID);
            // Both sides must support private chat messages; otherwise a toast naming the receiver
            // appears 60dp from the top and the send is refused.
            if ((mySelf != null && !mySelf.isSupportPrivateChatMsg())
                    || (receiveUser != null && !receiveUser.isSupportPrivateChatMsg())) {
                final String receiverName = currentChatTarget != null ? currentChatTarget.name : "";
                final Context ctx = this.getContext();
                if (ctx != null) {
                    ToastHelper.showToast(getString(R.string.zm_webinar_msg_chat_restricted_391575, receiverName), 1,
                            48, 0, DisplayHelper.dip2px(ctx, 60.0F));
                }
                return false;
            }
            // The receiver counts as unreachable when they have left, when they are in a breakout
            // meeting the local user is not in, or when they are in silent mode while the target
            // name is not a waiting-room name.
            if (receiveUser == null
                    || (!meetingCore.getMeetingCore().getBreakoutState().isInBOMeeting() && receiveUser.isInBOMeeting())
                    || (receiveUser.inSilentMode() && !isWaitingRoomName(currentChatTarget.name))) {
                // For a new message the inline alert explains that the target is not in the
                // session.
                if (editItem == null) {
                    this.disabledAlertView.setVisibility(View.VISIBLE);
                    this.disabledAlertText.setText(
                            this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentChatTarget.name));
                    return false;
                }
                // For an edit, the other party of the message is looked up instead; if they are
                // still present the check passes, and if only a record of them exists the alert is
                // shown too.
                String receiveUserId = receive ? editItem.getReceiverId() : editItem.getSenderId();
                if (chatService.getChatService().getChatUserHelper().findUserById(receiveUserId) == null) {
                    if (chatService.getChatService().getChatUserHelper().findUserRecordById(receiveUserId) != null) {
                        this.disabledAlertView.setVisibility(View.VISIBLE);
                        this.disabledAlertText.setText(
                                this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentChatTarget.name));
                    }
                    return false;
                }
            }
        }
        // Attendee gate for privilege 3: an individual target other than nodeID 1 must be host,
        // co-host or privileged in the breakout state; with an edit, the message's other party
        // replaces the target user.
        if (this.isAttendee) {
            if (currentChatTarget != null && currentChatTarget.nodeID != 0L && currentChatTarget.nodeID != 3L) {
                if (currentChatTarget.nodeID != 1L && userRole == 3) {
                    CmmUser sendToUser = ConfChatUtils.findUser(currentChatTarget.guid, currentChatTarget.nodeID);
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
        boolean isMeAtendee = this.isAttendee;
        if (isMeAtendee) {
            if (!ConfUserExtensions.isMyselfInSilentMode(meetingCore) && currentChatTarget != null) {
                long nodeID = currentChatTarget.nodeID;
                // Same host-only rule for privileges 3 and 5 outside silent mode, but with a toast
                // naming the target; attendees who pass it can always send.
                if (nodeID != 0L && nodeID != 1L && (userRole == 3 || userRole == 5)) {
                    CmmUser receiverUser = ConfChatUtils.findUser(currentChatTarget.guid, nodeID);
                    if (editItem != null) {
                        receiverUser = receive ? chatService.getChatService().getChatUserHelper().findUserById(editItem.getReceiverId()) :
                                chatService.getChatService().getChatUserHelper().findUserById(editItem.getSenderId());
                    }
                    if (receiverUser != null
                            && !receiverUser.isHostCoHost()
                            && !meetingCore.getMeetingCore().getBreakoutState().isUserPrivileged(1, receiverUser.getNodeId())) {
                        if (this.getContext() != null) {
                            ToastHelper.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, currentChatTarget.name), 1, 17);
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        // From here on only non-attendees remain, and their answer depends on the target's nodeID.
        if (currentChatTarget == null) {
            return false;
        }
        if (currentChatTarget.nodeID == 0L) {
            return true;
        }
        // Target 3 works only while the breakout state has session members; otherwise the alert is
        // shown and the method falls through to false.
        if (currentChatTarget.nodeID == 3L) {
            if (meetingCore.getMeetingCore().getBreakoutState().hasSessionMembers()) {
                return true;
            }
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
                    this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentChatTarget.name));
        } else if (currentChatTarget.nodeID == 2L) {
            // Target 2 works when at least one user is in silent mode or the user list is missing;
            // example: a host targeting it with a silent-mode count of 0 gets the alert and false.
            CmmUserList userList = ConfExtensions.getUserList(chatService);
            if (userList == null || userList.getSilentModeUserCount() >= 1) {
                return true;
            }
            this.disabledAlertView.setVisibility(View.VISIBLE);
            this.disabledAlertText.setText(
                    this.getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentChatTarget.name));
        } else if (currentChatTarget.nodeID == 1L) {
            return true;
        } else {
            // nodeID -1 runs the failure path of onSendStateChanged and returns false; any other
            // individual nodeID returns true.
            if (currentChatTarget.nodeID == -1L) {
                this.onSendStateChanged(false);
            } else {
                meetingCore.getMeetingCore().getConfInst().getUserList().getUserById(currentChatTarget.nodeID);
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateSendButton(boolean petseResetControls) {
        // Returns quietly when the views are not bound yet, for example before the layout exists.
        if (this.currentItemText == null || this.chatTargetLayout == null || inputTextView == null) {
            return;
        }
        if (petseResetControls) {
            e2eEnabledFlag = false;
        }
        // 群聊/私聊都要被设置为可用
        this.currentItemText.setEnabled(true);
        this.chatTargetLayout.setEnabled(true);
        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.zm_dropdown), null);
        this.refreshComposeState();
        // A missing target becomes the privilege-3 reset for attendees, or otherwise the default
        // group target with nodeID 0 and role -1.
        if (currentChatTarget == null) {
            if (this.isAttendee) {
                if (ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                    resetChatTarget();
                } else {
                    this.setChatTarget(new ConfChatAttendeeItem(this.getString(ConfChatUtils.getDefaultTargetNameRes()),
                            null,
                            0,
                            null,
                            -1));
                }
            } else {
                this.setChatTarget(new ConfChatAttendeeItem(this.getString(ConfChatUtils.getDefaultTargetNameRes()), null, 0, null, -1));
            }
        }
        ViewParent parent = this.currentItemText.getParent();
        // Role 0 targets show "name plus hosts and panelists"; once the parent is measured, the
        // name is shortened so the whole label fits.
        if (currentChatTarget.role == 0 && parent instanceof ViewGroup && !TextUtils.isEmpty(currentChatTarget.name)) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.getMeasuredWidth() > 0) {
                String srcStr = this.getString(R.string.zm_webinar_txt_label_ccPanelist, "",
                        this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                TextPaint textPaint = this.currentItemText.getPaint();
                if (textPaint != null) {
                    float srcStrWidth = textPaint.measureText(srcStr);
                    // The width left for the name is the parent width minus its right padding, the
                    // text's compound paddings, its left offset and the label width with an empty
                    // name; example: 600 - 16 - 40 - 24 - 200 leaves 320 px.
                    float ellipsizeWidth = viewGroup.getMeasuredWidth() - viewGroup.getPaddingRight()
                            - (this.currentItemText.getCompoundPaddingLeft() + this.currentItemText.getCompoundPaddingRight())
                            - this.currentItemText.getLeft() - srcStrWidth;
                    String ellipsizeStr = TextUtils.ellipsize(currentChatTarget.name, textPaint, ellipsizeWidth,
                            TextUtils.TruncateAt.END).toString();
                    this.currentItemText.setText(this.getString(R.string.zm_webinar_txt_label_ccPanelist,
                            ellipsizeStr, this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
                } else {
                    // Without a paint the plain name is shown and the method returns early,
                    // skipping the send button description and the relayout below.
                    this.currentItemText.setText(currentChatTarget.name);
                    this.chatTargetLayout.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
                    return;
                }
            } else {
                // Before the first measure the full name is used unshortened; a later layout pass
                // runs through here again.
                this.currentItemText.setText(this.getString(R.string.zm_webinar_txt_label_ccPanelist,
                        currentChatTarget.name, this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            }
            this.chatTargetLayout.setContentDescription(this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
        } else {
            // 私聊
            if (currentChatTarget.role == 2 || currentChatTarget.role == 1) {
                // Roles 1 and 2 are prefixed with the direct-message label in the warning colour;
                // flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the name appended afterwards
                // stays uncoloured.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                        this.getString(R.string.zm_webinar_txt_direct_message_label_185482));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(
                        this.getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(),
                        33);
                spannableStringBuilder.append(currentChatTarget.name);
                this.currentItemText.setText(spannableStringBuilder);
                this.chatTargetLayout.setContentDescription(
                        this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            } else {
                // For attendees under privilege 3, the selector is locked on an individual target
                // that the breakout state restricts while the restriction is not lifted, and on
                // any group target (nodeID 0 or 3).
                if (this.isAttendee) {
                    long nodeId = currentChatTarget.nodeID;
                    if (nodeId != 0L && nodeId != 3L) {
                        if (nodeId != 1L) {
                            MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
                            if (meetingCore.getMeetingCore().getBreakoutState().isUserRestricted(1, currentChatTarget.nodeID)) {
                                if (ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                                    if (!meetingCore.getMeetingCore().getBreakoutState().isRestrictionLifted()) {
                                        this.currentItemText.setEnabled(false);
                                        this.chatTargetLayout.setEnabled(false);
                                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                null, null);
                                    }
                                }
                            }
                        }
                    } else if (ConfExtensions.getChatPrivilege(ChatServiceProvider.INSTANCE) == 3) {
                        this.currentItemText.setEnabled(false);
                        this.chatTargetLayout.setEnabled(false);
                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    this.refreshChatTargetSelector();
                }
                this.currentItemText.setText(currentChatTarget.name);
                this.chatTargetLayout.setContentDescription(
                        this.getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            }
        }
        // 这里会刷新发送按钮的 contentDescription
        if (currentChatTarget != null) {
            if (!isThreadMode) {
                ChatAttendeeManager.getInstance().setLastChatItem(currentChatTarget);
            }
            String contentDescription = currentChatTarget.getSendContentDescription(getActivity());
            if (sendButton != null) {
                sendButton.setContentDescription(contentDescription);
            }
            if (textMenusView != null) {
                textMenusView.setSendContentDescription(contentDescription);
            }
        }
        // The label width may have changed, so the parent is asked to lay out and redraw again.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.requestLayout();
            viewGroup.invalidate();
        }
    }

    /**
     * Every chat state belongs to one category, and isChatEnabled only reads that category, so the
     * DISABLE and ENABLE groups decide whether chat counts as enabled.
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

        /**
         * Each constant fixes its category at declaration.
         */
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
     * Checks run in a fixed order and the first match wins; example: a host under a DLP
     * restriction gets CHAT_DISABLED_BY_DLP_OR_CMA, because restrictions are checked before the
     * host test.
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
            // Attendee order: meeting disallows attendee chat, then a cleared chatEnabledFlag
            // (plain CHAT_ENABLED), then silent mode, then privilege 3, 2 and 4; any other
            // privilege allows chat.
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
                // Non-attendees who are not host or co-host, such as breakout moderators, are
                // always plain CHAT_ENABLED.
                state = CHAT_ENABLE_STATE.CHAT_ENABLED;
            }
        }
        return state;
    }

    @Nullable
    public ConfChatAttendeeItem getDefaultChatItem() {
        return ChatAttendeeManager.getInstance().getLastChatItem();
    }

    @Override
    public void onUserRoleChanged(long userData) {
        MeetingCoreProvider meetingCore = MeetingCoreProvider.INSTANCE;
        CmmUser me = meetingCore.getMeetingCore().getUserHelper().getMyself();
        if (me != null) {
            this.isAttendee = !me.isHost()
                    && !me.isCoHost()
                    && !me.isBOModerator();
        }
        IDefaultConfContext confContext = ConfExtensions.getConfContext(meetingCore);
        // Without a conference context the method stops after updating isAttendee and redraws
        // nothing.
        if (confContext == null) {
            return;
        }
        if (this.isAttendee) {
            // A user who became an attendee while private chat is off loses the ability to change
            // target, the same as in onConfContextReady.
            if (confContext.isPrivateChatOFF()) {
                this.chatTargetLayout.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            }
            this.refreshChatState();
        } else {
            // Users who gain host, co-host or moderator roles get the input panel with the last
            // two parts set to 0 (VISIBLE) and a rebuilt selector before the state refresh.
            this.setInputPanelVisibility(View.GONE, 0, 0);
            refreshChatTargetSelector();
            this.refreshChatState();
        }
    }
}
