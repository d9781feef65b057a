/*
 * Adapts the meeting chat input panel to webinar roles. It decides whether the text input and
 * recipient picker are shown, which recipient is preselected, and whether a send may go ahead.
 * onConfContextUpdated records whether the local user is an attendee or a panelist, restores or
 * defaults the selected recipient, and then usually calls updateChatInputState, which applies chat
 * restrictions and per-role privileges to the views. updateItemDisplay renders the selected
 * recipient into the picker label and stores it with ChatAttendeeManager. checkCanSend, which
 * canSend also reaches, validates the current recipient and shows alerts or toasts when it
 * refuses. The two role flags and the inherited selectedAttendee field are state that every method
 * reads, and both flags start false, so until onConfContextUpdated runs every method takes its
 * non-attendee path.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import app.sdk.LogFormatter;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.AbstractResultBase;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ChatAttendeeManager;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.QAComponent;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Webinar variant of the meeting chat input fragment; it overrides the hooks that the parent
 * fragment calls on context, restriction and send events.
 */
public class ZmMeetingWebinarChatInputFragment extends ZmMeetingChatInputFragment {

    /**
     * Set from the role helper's isAttendee(true) on each context update; when true, methods
     * follow the attendee chat-privilege rules instead of the panelist or host paths.
     */
    private boolean isAttendeeChatMode;

    /**
     * Holds the role helper's isPanelist(true) from each context update. It gates the panelist
     * branch of updateChatInputState and the panelist default in updateItemDisplay, and
     * onConfContextUpdated calls updateChatInputState only while it is false.
     */
    private boolean isPanelistChatEnabled;

    /**
     * When z is true it announces the sent message to accessibility services, hides the alert with
     * View.GONE (8) and clears the input. When z is false it may show a failure toast. Every path
     * that does not return early ends with ChatUiRefresher.refresh(). checkCanSend calls this with
     * false for a nodeID -1 recipient.
     */
    @Override
    public void onInputDisabledChanged(boolean z) {
        if (z) {
            if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
                AccessibilityUtils.announce(this.sendButton, R.string.zm_accessibility_sent_19147);
            }
            this.disabledAlertView.setVisibility(8);
            TextView textView = this.chatInputField;
            if (textView != null) {
                textView.setText("");
            }
        } else {
            QAComponent qaComponent = ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getConfContext().getQAComponent();
            // Returning here also skips the ChatUiRefresher.refresh() call at the end of the
            // method.
            if (qaComponent.isChatBlocked()) {
                return;
            }
            // The failure toast appears only when the QA component has not already handled the
            // failure, DLP is off for this user and the fragment is attached to a context.
            if (!qaComponent.isFailureHandled() && !ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getConfContext().isMyDlpEnabled() && getContext() != null) {
                ToastUtils.show(getString(R.string.zm_description_mm_msg_failed), 1, Integer.valueOf(17));
            }
        }
        ChatUiRefresher.refresh();
    }

    @Override
    public void updateChatInputState() {
        // The status is read once up front; a null status skips every role branch below, but the
        // restriction and host steps still run.
        IDefaultConfStatus status = ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getConfStatus();
        ChatRestrictionInfo restriction = ServiceHub.INSTANCE.getService().getChatRestriction();
        // While restriction info is not ready the views are left exactly as they are; a later
        // call, for example from onCooldownElapsed or a context update, re-evaluates them.
        if (restriction.isNotReady()) {
            return;
        }
        // DLP/CMA is tested before the general disable flag, so its specific alert text wins when
        // both are set.
        if (restriction.isChatDisabledByDlp() || restriction.isChatDisabledByCMA()) {
            // Each disabling branch follows the same order: it passes ViewPanel.TextInput to the
            // dispatcher, shows the alert (View.VISIBLE is 0), sets the reason text, and hides
            // both the input container and the buddy panel.
            this.inputPanelDispatcher.b(ViewPanel.TextInput);
            this.disabledAlertView.setVisibility(0);
            this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            View view = this.inputContainer;
            if (view != null) {
                view.setVisibility(8);
            }
            this.buddyPanel.setVisibility(8);
        } else if (restriction.isChatDisabled()) {
            this.inputPanelDispatcher.b(ViewPanel.TextInput);
            this.disabledAlertView.setVisibility(0);
            this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
            View view2 = this.inputContainer;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            this.buddyPanel.setVisibility(8);
        } else {
            // Hosts and co-hosts get input and picker shown here, and then still fall through to
            // the role checks below, which can hide them again.
            if (ServiceHub.INSTANCE.getService().getMeetingContext().isHostOrCoHost()) {
                this.disabledAlertView.setVisibility(8);
                View view3 = this.inputContainer;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                this.buddyPanel.setVisibility(0);
                updateItemDisplay(false);
                resetBuddyPanel();
            }
            if (status != null) {
                if (this.isAttendeeChatMode) {
                    boolean isAllowAttendeeOrWaitingRoomerChat = ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getConfContext().isAllowAttendeeOrWaitingRoomerChat();
                    ConfContextHolder confContextHolder = ConfContextHolder.INSTANCE;
                    // Attendees lose chat entirely when the meeting disallows attendee or
                    // waiting-room chat, whatever their chat privilege.
                    if (!isAllowAttendeeOrWaitingRoomerChat) {
                        this.inputPanelDispatcher.b(ViewPanel.TextInput);
                        this.disabledAlertView.setVisibility(0);
                        this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        View view4 = this.inputContainer;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        this.buddyPanel.setVisibility(8);
                    } else {
                        // With the inherited chatEnabledFlag false this returns before touching
                        // views or calling updateItemDisplay, so the previous state stays on
                        // screen.
                        if (!this.chatEnabledFlag) {
                            return;
                        }
                        this.disabledAlertView.setVisibility(8);
                        View view5 = this.inputContainer;
                        if (view5 != null) {
                            // isChatInputHidden picks View.GONE (8) or View.VISIBLE (0) for both
                            // the container and the picker in the same way.
                            view5.setVisibility(AbstractResultBase.isChatInputHidden(confContextHolder) ? 8 : 0);
                        }
                        this.buddyPanel.setVisibility(AbstractResultBase.isChatInputHidden(confContextHolder) ? 8 : 0);
                        if (confContextHolder.getConfInst().getDefaultInst().getConfStatus() == null) {
                            return;
                        }
                        // The attendee privilege is handled case by case. Hidden input always
                        // selects everyone. Privilege 3 keeps a specific choice, 2 forces the
                        // hosts-and-panelists target (nodeID 1), 4 disables chat like the branch
                        // above, and 1 follows the default-chat-to setting. Any other value leaves
                        // the selection unchanged.
                        int chatPrivilege = LogFormatter.getAttendeeChatPrivilege(ServiceHub.INSTANCE);
                        if (AbstractResultBase.isChatInputHidden(confContextHolder)) {
                            selectEveryoneItem();
                        } else if (chatPrivilege == 3) {
                            ConfChatAttendeeItem confChatAttendeeItem = this.selectedAttendee;
                            // For privilege 3, a missing selection or one with nodeID 0 is
                            // replaced through selectEveryoneItem; any other recipient is kept.
                            if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
                                selectEveryoneItem();
                            }
                        } else if (chatPrivilege == 2) {
                            ConfChatAttendeeItem confChatAttendeeItem2 = this.selectedAttendee;
                            if (confChatAttendeeItem2 == null) {
                                setSelectedAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), (String) null, 1, (String) null, -1));
                            } else if (confChatAttendeeItem2.nodeID != 1) {
                                confChatAttendeeItem2.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                ConfChatAttendeeItem confChatAttendeeItem3 = this.selectedAttendee;
                                confChatAttendeeItem3.nodeID = 1;
                                confChatAttendeeItem3.role = -1;
                                confChatAttendeeItem3.guid = null;
                            }
                        } else if (chatPrivilege == 4) {
                            this.inputPanelDispatcher.b(ViewPanel.TextInput);
                            this.disabledAlertView.setVisibility(0);
                            this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                            this.inputContainer.setVisibility(8);
                            this.buddyPanel.setVisibility(8);
                            this.inputContainer.setVisibility(8);
                        } else if (chatPrivilege == 1) {
                            IDefaultConfContext confContext = LogFormatter.getConfContext(confContextHolder);
                            // Example: getAttendeeDefaultChatTo() == 2 selects hosts-and-panelists
                            // (nodeID 1); a null context or any other value selects everyone
                            // (nodeID 0). As above, an existing item is rewritten in place.
                            if (confContext == null || confContext.getAttendeeDefaultChatTo() != 2) {
                                ConfChatAttendeeItem confChatAttendeeItem4 = this.selectedAttendee;
                                if (confChatAttendeeItem4 == null) {
                                    setSelectedAttendee(new ConfChatAttendeeItem(getString(ChatStringIds.getEveryoneStringRes()), (String) null, 0, (String) null, -1));
                                } else {
                                    confChatAttendeeItem4.name = getString(ChatStringIds.getEveryoneStringRes());
                                    ConfChatAttendeeItem confChatAttendeeItem5 = this.selectedAttendee;
                                    confChatAttendeeItem5.nodeID = 0;
                                    confChatAttendeeItem5.role = -1;
                                    confChatAttendeeItem5.guid = null;
                                }
                            } else {
                                ConfChatAttendeeItem confChatAttendeeItem6 = this.selectedAttendee;
                                if (confChatAttendeeItem6 == null) {
                                    setSelectedAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), (String) null, 1, (String) null, -1));
                                } else {
                                    confChatAttendeeItem6.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                    ConfChatAttendeeItem confChatAttendeeItem7 = this.selectedAttendee;
                                    confChatAttendeeItem7.nodeID = 1;
                                    confChatAttendeeItem7.role = -1;
                                    confChatAttendeeItem7.guid = null;
                                }
                            }
                        }
                    }
                    // Reached by every attendee branch that did not return early, including the
                    // disabled ones, so the picker label always reflects the new selection.
                    updateItemDisplay(false);
                } else if (isWebinarChatSettingEnabled() && this.isPanelistChatEnabled && !ServiceHub.INSTANCE.getService().getMeetingContext().isHostOrCoHost()) {
                    this.disabledAlertView.setVisibility(8);
                    View view6 = this.inputContainer;
                    if (view6 != null) {
                        view6.setVisibility(AbstractResultBase.isChatInputHidden(ConfContextHolder.INSTANCE) ? 8 : 0);
                    }
                    this.buddyPanel.setVisibility(AbstractResultBase.isChatInputHidden(ConfContextHolder.INSTANCE) ? 8 : 0);
                    // Privilege 1 selects hosts-and-panelists (nodeID 1). Privilege 2 selects the
                    // everyone group (nodeID 3) when that feature is on, otherwise everyone
                    // (nodeID 0). Other values keep the selection. Unlike the attendee path, these
                    // always install a new item.
                    int panelistChatPrivilege = status.getPanelistChatPrivilege();
                    if (panelistChatPrivilege != 1) {
                        if (panelistChatPrivilege == 2) {
                            if (ConfContextHolder.INSTANCE.getConfInst().getChatFeatures().isEveryoneGroupEnabled()) {
                                setSelectedAttendee(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), (String) null, 3, (String) null, -1));
                            } else {
                                setSelectedAttendee(new ConfChatAttendeeItem(getString(ChatStringIds.getEveryoneStringRes()), (String) null, 0, (String) null, -1));
                            }
                        }
                    } else {
                        setSelectedAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), (String) null, 1, (String) null, -1));
                    }
                    updateItemDisplay(false);
                }
            }
        }
    }

    /**
     * Refreshes both role flags first, because every later step and later call reads them. It then
     * restores a recipient from the EXTRA_CHAT_ITEM argument or from ChatAttendeeManager, and
     * finally either installs an everyone item or re-runs updateChatInputState.
     */
    @Override
    public void onConfContextUpdated(IDefaultConfContext iDefaultConfContext) {
        this.isAttendeeChatMode = ConfContextHolder.INSTANCE.getConfInst().getRoleHelper().isAttendee(true);
        this.isPanelistChatEnabled = ConfContextHolder.INSTANCE.getConfInst().getRoleHelper().isPanelist(true);
        // Non-attendees restore the argument only when nothing is selected yet and private chat is
        // allowed.
        if (!this.isAttendeeChatMode && this.selectedAttendee == null && !iDefaultConfContext.isPrivateChatOFF()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                setSelectedAttendee((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
            }
        }
        if (this.isAttendeeChatMode) {
            // With private chat off the picker and label are disabled and the dropdown drawable is
            // removed, so the attendee cannot change recipient.
            if (iDefaultConfContext.isPrivateChatOFF()) {
                this.buddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    // For attendees this runs even when a recipient is already selected;
                    // Bundle.getSerializable returns null for a missing key, which clears the
                    // selection so the fallback below applies.
                    setSelectedAttendee((ConfChatAttendeeItem) arguments2.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
            if (this.selectedAttendee == null) {
                setSelectedAttendee(ChatAttendeeManager.getInstance().getLastSelected());
            }
        } else {
            resetBuddyPanel();
        }
        // A second fallback to the last stored recipient, which is what non-attendees reach after
        // resetBuddyPanel.
        if (this.selectedAttendee == null) {
            setSelectedAttendee(ChatAttendeeManager.getInstance().getLastSelected());
        }
        // When chat is disabled and still nothing is selected, an everyone item (nodeID 0) is
        // installed and updateChatInputState is skipped. Otherwise updateChatInputState runs only
        // for non-panelists.
        if (!this.chatEnabledFlag && this.selectedAttendee == null) {
            setSelectedAttendee(new ConfChatAttendeeItem(getString(ChatStringIds.getEveryoneStringRes()), (String) null, 0, (String) null, -1));
        } else if (!this.isPanelistChatEnabled) {
            updateChatInputState();
        }
    }

    /**
     * Reads selectedAttendee without a null check, so callers need a recipient selected. Only
     * specific-person targets (nodeID not 0, 3 or 1) are checked. The buddy is looked up by
     * nodeID, then by jid. A jid match replaces the selection with an item built from that buddy.
     * The alert is hidden when the buddy is online but never shown here.
     */
    @Override
    public void refreshBuddy() {
        long nodeID = this.selectedAttendee.nodeID;
        if (nodeID != 0 && nodeID != 3 && nodeID != 1) {
            ZoomQABuddy buddy = ConfContextHolder.INSTANCE.getConfInst().getQAHelper().getBuddyByNodeId(this.selectedAttendee.nodeID);
            if (buddy == null) {
                buddy = ConfContextHolder.INSTANCE.getConfInst().getQAHelper().getBuddyByJid(this.selectedAttendee.jid);
                if (buddy != null) {
                    setSelectedAttendee(new ConfChatAttendeeItem(buddy));
                    updateItemDisplay(false);
                }
            }
            if (buddy != null && !buddy.isOfflineUser()) {
                this.disabledAlertView.setVisibility(8);
            }
        }
    }

    /**
     * Passing null means the privilege-4 branch of checkCanSend refuses without a toast, because
     * its toasts need a message item.
     */
    @Override
    public boolean canSend() {
        return checkCanSend((ChatMessageItem) null);
    }

    /**
     * Only non-attendees act on a reply. Replies to messages whose sender name equals the user's
     * own screen name are ignored. The recipient is the first user in list order whose screen name
     * matches the sender name, so users with the same name resolve to the earliest one. The item
     * is built with that user's node ID, GUID and role -1. If no user matches, nothing changes.
     */
    @Override
    public void onReplyToMessage(ChatMessageItem chatMessageItem) {
        ConfChatAttendeeItem confChatAttendeeItem;
        if (!this.isAttendeeChatMode) {
            CmmUser myself = ConfContextHolder.INSTANCE.getConfInst().getUserHelper().getMyself();
            if (myself != null && !StringUtils.isEmptyOrNull(myself.getScreenName()) && !StringUtils.isEmptyOrNull(chatMessageItem.getSenderName()) && !myself.getScreenName().equals(chatMessageItem.getSenderName())) {
                CmmUserList userList = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
                if (userList != null) {
                    int i = 0;
                    while (true) {
                        // The loop ends with a null item once the index reaches getUserCount(),
                        // which leaves the selection untouched below.
                        if (i >= userList.getUserCount()) {
                            confChatAttendeeItem = null;
                            break;
                        }
                        CmmUser userAt = userList.getUserAt(i);
                        if (userAt != null && StringUtils.isSameString(userAt.getScreenName(), chatMessageItem.getSenderName())) {
                            confChatAttendeeItem = new ConfChatAttendeeItem(userAt.getScreenName(), (String) null, userAt.getNodeId(), userAt.getUserGUID(), -1);
                            break;
                        }
                        i++;
                    }
                    if (confChatAttendeeItem != null) {
                        setSelectedAttendee(confChatAttendeeItem);
                        updateItemDisplay(false);
                        // After switching recipient it opens the text input panel and the soft
                        // keyboard so the reply can be typed at once.
                        this.inputPanelDispatcher.b(ViewPanel.TextInput);
                        KeyboardUtils.showSoftKeyboard(getActivity(), this.chatInputField);
                    }
                }
            }
        }
    }

    /**
     * Runs an ordered chain of checks, and the first one that refuses returns false, often after
     * showing an alert or a toast. The order is: nodeID 2 for non-hosts, missing conf status,
     * attendee privilege 4, per-user checks for specific recipients, attendee privilege 3 with a
     * broadcast target, and then per-recipient rules for non-attendees.
     */
    @Override
    public boolean checkCanSend(@Nullable ChatMessageItem chatMessageItem) {
        ConfChatAttendeeItem confChatAttendeeItem = this.selectedAttendee;
        // A recipient with nodeID 2 may be messaged only by a host or co-host; anyone else sees
        // the inline alert and cannot send.
        if (confChatAttendeeItem != null && confChatAttendeeItem.nodeID == 2 && !ServiceHub.INSTANCE.getService().getMeetingContext().isHostOrCoHost()) {
            this.disabledAlertView.setVisibility(0);
            this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        // Without a conf status the selection is cleared, so the next display pass picks a default
        // again.
        if (ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getConfStatus() == null) {
            clearSelection();
            return false;
        }
        int chatPrivilege = LogFormatter.getAttendeeChatPrivilege(ServiceHub.INSTANCE);
        // Privilege 4 always refuses. The toast names the sender for incoming messages, the
        // receiver name when present, or the receiver's screen name resolved from receiverJid. If
        // that resolution fails it names "everyone". No toast appears without a context or a
        // message item.
        if (chatPrivilege == 4) {
            if (getContext() != null && chatMessageItem != null) {
                if (chatMessageItem.isIncoming()) {
                    ToastUtils.show(getString(R.string.zm_webinar_msg_no_permisson_11380, chatMessageItem.getSenderName()), 1, Integer.valueOf(17));
                } else if (TextUtils.isEmpty(chatMessageItem.receiverName)) {
                    ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        CmmUserList userList = AbstractResultBase.getUserList(ConfContextHolder.INSTANCE);
                        if (userList != null) {
                            CmmUser userByUserId = userList.getUserByUserId(zoomMessenger.getZoomMeetUserId(chatMessageItem.receiverJid));
                            if (userByUserId != null) {
                                ToastUtils.show(getString(R.string.zm_webinar_msg_no_permisson_11380, userByUserId.getScreenName()), 1, Integer.valueOf(17));
                                // Returns here so the "everyone" toast below is not shown as well.
                                return false;
                            }
                        }
                    }
                    ToastUtils.show(getString(R.string.zm_webinar_msg_no_permisson_11380, getString(R.string.zm_mi_everyone_122046)), 1, Integer.valueOf(17));
                } else {
                    ToastUtils.show(getString(R.string.zm_webinar_msg_no_permisson_11380, chatMessageItem.receiverName), 1, Integer.valueOf(17));
                }
            }
            return false;
        }
        if (this.selectedAttendee != null) {
            long nodeID = this.selectedAttendee.nodeID;
            // Only specific-person targets (any nodeID other than 0, 3, 2, 1 or -1) get the
            // per-user checks below.
            if (nodeID != 0 && nodeID != 3 && nodeID != 2 && nodeID != 1 && nodeID != -1) {
                CmmUser myself = ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getUserList().getMyself();
                CmmUser userById = ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getUserList().getUserById(this.selectedAttendee.nodeID);
                // Either side lacking private-chat support refuses the send. The toast here uses
                // different position arguments from the others, with an offset of 60dp converted
                // to pixels.
                if ((myself != null && !myself.isSupportPrivateChatMsg()) || (userById != null && !userById.isSupportPrivateChatMsg())) {
                    String attendeeName = this.selectedAttendee != null ? this.selectedAttendee.name : "";
                    Context context = getContext();
                    if (context != null) {
                        ToastUtils.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, attendeeName), 1, Integer.valueOf(48), 0, DisplayUtils.dip2px(context, 60.0f));
                    }
                    return false;
                }
                // Same nodeID-then-jid buddy lookup as refreshBuddy, including replacing the
                // selection with the jid match.
                ZoomQABuddy buddy = ConfContextHolder.INSTANCE.getConfInst().getQAHelper().getBuddyByNodeId(this.selectedAttendee.nodeID);
                if (buddy == null) {
                    buddy = ConfContextHolder.INSTANCE.getConfInst().getQAHelper().getBuddyByJid(this.selectedAttendee.jid);
                    if (buddy != null) {
                        setSelectedAttendee(new ConfChatAttendeeItem(buddy));
                        updateItemDisplay(false);
                    }
                }
                // The "not in session" alert covers three cases: no buddy found, an offline buddy,
                // or a target in silent mode whose name isSilentModeUser does not accept.
                if (buddy == null || buddy.isOfflineUser() || (userById != null && userById.inSilentMode() && !isSilentModeUser(this.selectedAttendee.name))) {
                    this.disabledAlertView.setVisibility(0);
                    this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.selectedAttendee.name));
                    return false;
                }
            }
        }
        if (this.isAttendeeChatMode) {
            ConfChatAttendeeItem confChatAttendeeItem3 = this.selectedAttendee;
            // An attendee with privilege 3 cannot send to no target or to a broadcast target
            // (nodeID 0 or 3); the selection is cleared and the send refused.
            if ((confChatAttendeeItem3 == null || confChatAttendeeItem3.nodeID == 0 || confChatAttendeeItem3.nodeID == 3) && chatPrivilege == 3) {
                clearSelection();
                return false;
            }
        }
        // Attendees who passed the checks above are always allowed to send, after the QA buddies
        // are synced.
        if (this.isAttendeeChatMode) {
            ConfContextHolder.INSTANCE.getConfInst().getQAHelper().syncBuddies();
            return true;
        } else if (this.selectedAttendee == null) {
            return false;
        } else {
            long targetNodeId = this.selectedAttendee.nodeID;
            // For non-attendees, nodeID 0 and nodeID 1 are always allowed; the other values need
            // extra conditions.
            if (targetNodeId == 0) {
                return true;
            }
            if (targetNodeId == 3) {
                // A nodeID 3 target is allowed only while the QA helper reports attendees;
                // otherwise the alert shows the target's name.
                if (ConfContextHolder.INSTANCE.getConfInst().getQAHelper().hasAttendees()) {
                    return true;
                }
                this.disabledAlertView.setVisibility(0);
                this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.selectedAttendee.name));
                return false;
            } else if (targetNodeId == 2) {
                CmmUserList userList = LogFormatter.getUserList(ServiceHub.INSTANCE);
                // Example: a user list with a silent-mode user count of 0 shows the alert and
                // refuses; a count of 1 or more, or a null list, allows the send.
                if (userList == null || userList.getSilentModeUserCount() >= 1) {
                    return true;
                }
                this.disabledAlertView.setVisibility(0);
                this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.selectedAttendee.name));
                return false;
            } else if (targetNodeId == 1) {
                return true;
            } else {
                if (targetNodeId == -1) {
                    // A nodeID -1 target is refused through onInputDisabledChanged(false), which
                    // can toast a failure and refreshes the chat UI.
                    onInputDisabledChanged(false);
                    return false;
                } else if (ConfContextHolder.INSTANCE.getConfInst().getDefaultInst().getConfContext().getQAComponent().isChatBlocked()) {
                    return false;
                } else {
                    // Any other specific target needs chat not blocked and an online QA buddy
                    // found by nodeID; unlike the attendee path, there is no jid fallback here.
                    ZoomQABuddy buddy = ConfContextHolder.INSTANCE.getConfInst().getQAHelper().getBuddyByNodeId(this.selectedAttendee.nodeID);
                    if (buddy != null && !buddy.isOfflineUser()) {
                        return true;
                    }
                    this.disabledAlertView.setVisibility(0);
                    this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.selectedAttendee.name));
                    return false;
                }
            }
        }
    }

    /**
     * A true z resets e2eEnabledFlag. Each call first re-enables the picker with its dropdown
     * arrow, then fills in a default recipient if none is selected. It renders the label in one of
     * three formats and applies the locks. It ends by storing the selection and re-laying out the
     * parent.
     */
    @Override
    public void updateItemDisplay(boolean z) {
        if (z) {
            this.e2eEnabledFlag = false;
        }
        this.currentItemText.setEnabled(true);
        this.buddyPanel.setEnabled(true);
        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        // The send button state is computed before any default recipient is filled in below.
        updateSendButtonState();
        if (this.selectedAttendee == null) {
            ConfContextHolder confContextHolder = ConfContextHolder.INSTANCE;
            IDefaultConfContext confContext = LogFormatter.getConfContext(confContextHolder);
            IDefaultConfStatus status = confContextHolder.getConfInst().getDefaultInst().getConfStatus();
            // Without a conf status and with no selection it returns early, so the label,
            // last-selected store and relayout are all skipped.
            if (status == null) {
                return;
            }
            // Example: a panelist in a webinar with the chat setting on and privilege 2 gets the
            // everyone group (nodeID 3) or everyone (nodeID 0). An attendee with privilege 1 and
            // default-chat-to 1 gets the same. Everyone else gets hosts-and-panelists (nodeID 1).
            boolean panelistToEveryone = isWebinarChatSettingEnabled() && this.isPanelistChatEnabled && status.getPanelistChatPrivilege() == 2;
            boolean attendeeToEveryone = this.isAttendeeChatMode && confContext != null && LogFormatter.getAttendeeChatPrivilege(ServiceHub.INSTANCE) == 1 && ServiceHub.INSTANCE.getService().getMeetingContext().getAttendeeDefaultChatTo() == 1;
            if (panelistToEveryone || attendeeToEveryone) {
                if (confContextHolder.getConfInst().getChatFeatures().isEveryoneGroupEnabled()) {
                    setSelectedAttendee(new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), (String) null, 3, (String) null, -1));
                } else {
                    setSelectedAttendee(new ConfChatAttendeeItem(getString(ChatStringIds.getEveryoneStringRes()), (String) null, 0, (String) null, -1));
                }
            } else {
                setSelectedAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), (String) null, 1, (String) null, -1));
            }
        }
        ViewParent parent = this.currentItemText.getParent();
        // Role 0 with a non-empty name and a ViewGroup parent uses the cc-panelist format in the
        // else branch; all other cases use the plain or direct-message label.
        if (this.selectedAttendee.role != 0 || !(parent instanceof ViewGroup) || TextUtils.isEmpty(this.selectedAttendee.name)) {
            int role = this.selectedAttendee.role;
            // Roles 1 and 2 get the coloured direct-message prefix; every other role shows the
            // plain name.
            if (!(role == 2 || role == 1)) {
                if (this.isAttendeeChatMode) {
                    long nodeID = this.selectedAttendee.nodeID;
                    if (!(nodeID == 0 || nodeID == 3)) {
                        if (nodeID != 1) {
                            // For attendees, a specific buddy of role 1 locks the picker only
                            // under privilege 3 when private chat is not allowed. Broadcast
                            // targets lock under privilege 3 alone. nodeID 1 is never locked here.
                            if (ConfContextHolder.INSTANCE.getConfInst().getQAHelper().isBuddyRole(1, this.selectedAttendee.nodeID) && LogFormatter.getAttendeeChatPrivilege(ServiceHub.INSTANCE) == 3 && !ConfContextHolder.INSTANCE.getConfInst().getQAHelper().isPrivateChatAllowed()) {
                                this.currentItemText.setEnabled(false);
                                this.buddyPanel.setEnabled(false);
                                this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        }
                    } else if (LogFormatter.getAttendeeChatPrivilege(ServiceHub.INSTANCE) == 3) {
                        this.currentItemText.setEnabled(false);
                        this.buddyPanel.setEnabled(false);
                        this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // Runs for every attendee regardless of which lock applied.
                    resetBuddyPanel();
                }
                this.currentItemText.setText(this.selectedAttendee.name);
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so the name appended at the span's
                // end is also covered and the whole label takes the warning colour.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(), 33);
                spannableStringBuilder.append(this.selectedAttendee.name);
                this.currentItemText.setText(spannableStringBuilder);
            }
            this.buddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
        } else {
            // Formatting with an empty name gives the fixed part of the label, whose width is
            // subtracted from the space left for the name.
            String string = getString(R.string.zm_webinar_txt_label_ccPanelist, "", getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.getMeasuredWidth() > 0) {
                TextPaint paint = this.currentItemText.getPaint();
                // Without a paint the name cannot be measured, so the plain name is shown instead
                // of the cc format.
                if (paint == null) {
                    this.currentItemText.setText(this.selectedAttendee.name);
                    this.buddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
                    return;
                }
                float measureText = paint.measureText(string);
                // Width for the name is the parent width minus its right padding, minus the
                // label's compound paddings and left offset, minus the fixed part. Example: 600 −
                // 16 − (20 + 20 + 40) − 200 = 304 px before the name is ellipsized at the end.
                this.currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, TextUtils.ellipsize(this.selectedAttendee.name, paint, ((float) ((viewGroup.getMeasuredWidth() - viewGroup.getPaddingRight()) - ((this.currentItemText.getCompoundPaddingLeft() + this.currentItemText.getCompoundPaddingRight()) + this.currentItemText.getLeft()))) - measureText, TextUtils.TruncateAt.END), getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            } else {
                // Before the parent is measured (width 0) the full name is used without
                // ellipsizing.
                this.currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, this.selectedAttendee.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            }
            this.buddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
        }
        // Attendees with privilege 2 are always locked, and this runs after the label is set,
        // overriding the re-enable at the top.
        if (this.isAttendeeChatMode && LogFormatter.getAttendeeChatPrivilege(ServiceHub.INSTANCE) == 2) {
            this.currentItemText.setEnabled(false);
            this.buddyPanel.setEnabled(false);
            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (this.selectedAttendee != null) {
            // Saving the selection here is what lets onConfContextUpdated restore it through
            // getLastSelected.
            ChatAttendeeManager.getInstance().setLastSelected(this.selectedAttendee);
            this.sendButton.setContentDescription(this.selectedAttendee.getSendContentDescription(getActivity()));
        }
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup2 = (ViewGroup) parent;
            // The label length may have changed, so the parent is asked to re-measure and redraw.
            viewGroup2.requestLayout();
            viewGroup2.invalidate();
        }
    }

    /**
     * True only when the conf context exists, the meeting is a webinar and the webinar chat
     * setting display is enabled; a null context gives false.
     */
    public boolean isWebinarChatSettingEnabled() {
        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
        if (confContext == null) {
            return false;
        }
        if (confContext.isWebinar() && confContext.isDisplayWebinarChatSettingEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Re-applies chat state once the cooldown ends, and does nothing without a conf context.
     * Attendees re-lock the picker if private chat is off. Others first restore the input and
     * picker and reset the buddy panel. Both paths end in updateChatInputState, which may hide
     * them again.
     */
    @Override
    public void onCooldownElapsed(long j) {
        IDefaultConfContext confContext = LogFormatter.getConfContext(ConfContextHolder.INSTANCE);
        if (confContext != null) {
            if (this.isAttendeeChatMode) {
                if (confContext.isPrivateChatOFF()) {
                    this.buddyPanel.setEnabled(false);
                    this.currentItemText.setEnabled(false);
                    this.currentItemText.setCompoundDrawables(null, null, null, null);
                }
                updateChatInputState();
                return;
            }
            this.disabledAlertView.setVisibility(8);
            View view = this.inputContainer;
            if (view != null) {
                view.setVisibility(0);
            }
            this.buddyPanel.setVisibility(0);
            resetBuddyPanel();
            updateChatInputState();
        }
    }
}
