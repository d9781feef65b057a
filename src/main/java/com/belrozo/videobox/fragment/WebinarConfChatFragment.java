/*
 * Webinar variant of the conference chat screen: it decides who a typed message goes to and
 * whether it may be sent, based on whether the local user is an attendee or a panelist and on
 * meeting-wide chat privileges. initChatSettings fills the two role flags that every other method
 * branches on, so it must run before the send, target and state methods give role-specific
 * results. updateChatState and refreshChatState show or hide the input, may rewrite the shared
 * sendTarget, and then call refreshSendTarget to redraw the target label and lock or unlock the
 * picker. sendMessage first passes canSendMessage, then maps sendTarget.nodeID to a receiver id
 * and message type for sendChatMessage. The static show methods open this fragment in its own
 * activity, optionally with a preselected target in the bundle.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ChatMessageWrapper;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ChatAttendeeManager;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.MeetingInfoProvider;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class WebinarConfChatFragment extends ConfChatFragment {
  private static final String TAG = "WebinarConfChatFragment";

  /**
   * Assigned only in initChatSettings; until that runs, both flags read false and every method
   * takes its non-attendee, non-panelist path.
   */
  private boolean panelistMode = false;
  private boolean attendeeMode = false;

  @Override
  public void sendMessage() {
    hideTip();

    String message = this.messageInput.getText().toString();
    // Trimming only decides emptiness, so a text of nothing but spaces is rejected, while a real
    // message is sent untrimmed with its surrounding spaces.
    if (TextUtils.isEmpty(message.trim()) || !canSendMessage()) {
      return;
    }
    // Stays false when no branch sends, for example a panelist target with nodeID -1, or node 2
    // blocked by the silent-mode count below; those cases fall into the failure handling after the
    // branches.
    boolean messageSent = false;
    // In attendee mode, silent mode overrides the chosen target. A target of 1 goes out as a
    // broadcast with receiver 0. A target of 3 goes to the session with type 7. Any other non-zero
    // node goes privately to that uid. A null or 0 target falls back to type 0.
    if (attendeeMode) {
      if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
        messageSent = sendChatMessage(0, message, 6);
      } else if (this.sendTarget != null && this.sendTarget.nodeID != 0) {
        long uid =  this.sendTarget.nodeID;
        if (uid == 1) {
          messageSent = sendChatMessage(0, message, 1);
        } else if (uid == 3) {
          messageSent = sendChatMessage(0, message, 7);
        } else {
          messageSent = sendChatMessage(uid, message, 3);
        }
      } else {
        messageSent = sendChatMessage(0, message, 0);
      }
    } else {
      // Outside attendee mode a null target sends nothing and also skips the refresh at the end,
      // unlike attendee mode, where a null target still goes out as type 0.
      if (this.sendTarget == null) {
        return;
      }
      if (this.sendTarget.nodeID == 0) {
        messageSent = sendChatMessage(0, message, 0);
        // Each of the everyone, hosts-and-panelists and non-panelist private sends logs the same
        // tracking event with a different label string.
        ZmEventTracker.trackEvent(198, 6, "everyone", 134);
      } else {
        if (this.sendTarget.nodeID == 3) {
          // When session chat is unavailable the not-in-session tip is shown and the method
          // returns, so the typed text stays in the input for a later retry.
          if (!BOConfigHelper.isSessionChatAvailable()) {
            tipContainer.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.sendTarget.name));
            return;
          }
          messageSent = sendChatMessage(0, message, 7);
        } else if (this.sendTarget.nodeID == 2) {
          CmmUserList cmmUserList = ZmChatMultiInstHelper.getInstance().getUserList();
          // Node 2 is blocked only when a user list exists and reports zero silent-mode users;
          // with a null list the message is still sent as type 4.
          if (cmmUserList != null && cmmUserList.getSilentModeUserCount() < 1) {
            tipContainer.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.sendTarget.name));
          } else {
            messageSent = sendChatMessage(0, message, 4);
          }
        } else if (this.sendTarget.nodeID == 1) {
          messageSent = sendChatMessage(0, message, 1);
          ZmEventTracker.trackEvent(198, 6, "host_and_panelists", 134);
        } else if (this.sendTarget.nodeID != -1) { //private
          // Without the Q&A component the method returns before sending and before the refresh at
          // the end.
          if (ConfStateHelper.getQAComponent() == null) {
            return;
          }
          // The buddy is fetched before the availability check but is used only to choose the
          // message type below.
          ZoomQABuddy quser = ConfStateHelper.getQABuddy(this.sendTarget.nodeID);
          if(!isUserAvailable(this.sendTarget.nodeID)){
            tipContainer.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.sendTarget.name));
            return;
          }
          // A buddy with role 0 is sent as type 2; a missing buddy or any other role is sent as
          // type 3 and logs the specific-participant event.
          if (quser != null && quser.getRole() == 0) {
            messageSent = sendChatMessage(this.sendTarget.nodeID, message, 2);
          } else {
            messageSent = sendChatMessage(this.sendTarget.nodeID, message,3);
            ZmEventTracker.trackEvent(198, 6, "specific_participant", 134);
          }
        }
      }
    }
    if (messageSent) {
      // The spoken confirmation is announced only while touch exploration is on.
      if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
        AccessibilityUtils.announce(sendButton, R.string.zm_accessibility_sent_19147);
      }

      // hide error
      tipContainer.setVisibility(View.GONE);
      // clear text
      messageInput.setText("");
    } else {
      ZoomQAComponent questionAnswerComponent = ConfStateHelper.getQAComponent();
      if (null == questionAnswerComponent) {
        return;
      }
      // A connected component produces no message here, so a send blocked for other reasons, such
      // as node 2, stays silent apart from any tip already shown.
      boolean isConnected = questionAnswerComponent.isConnected();
      // show error: is offline now
      if (!isConnected && !ZmChatMultiInstHelper.getInstance().isMyDlpEnabled()) {
        Context context = getContext();
        if (context != null) {
          ToastUtils.showToast(getString(R.string.zm_description_mm_msg_failed), Toast.LENGTH_LONG, Gravity.CENTER);
        }
      }
    }

    // Refreshes the chat list after a send attempt, whether it succeeded or failed.
    ChatUiRefresher.refresh();
  }

  @Override
  public void refreshSendTarget(boolean forceRefresh) {
    if (forceRefresh) {
      // Only a forced refresh clears the inherited resetPending flag; callers in this class pass
      // false and leave it unchanged.
      resetPending = false;
    }
    sendTargetLabel.setEnabled(true);
    sendTargetButton.setEnabled(true);
    sendTargetLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,
        getResources().getDrawable(R.drawable.zm_dropdown), null);
    updateSendTargetView();
    if (this.sendTarget == null) {
      // The default is everyone (node 0, or node 3 while in GR) when either a panelist may chat
      // with everyone (webinar chat setting shown and panelist privilege 2) or an attendee has
      // privilege 1 with default chat-to 1; otherwise it is hosts and panelists with node 1.
      boolean isAttendeeCcPanelistAvaiable =
          ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled()
              && panelistMode
              && ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege() == 2;
      boolean isPanelistCcAllAttendeeAvaiable =
           attendeeMode
              && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1
              && ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 1;
      if (!isAttendeeCcPanelistAvaiable && !isPanelistCcAllAttendeeAvaiable) {
        this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295),
            null, 1, null, -1);
      } else {
        if (GRMgr.getInstance().isInGR()) {
          this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913),
              null, 3, null, -1);
        } else {
          this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046),
              null, 0, null, -1);
        }
      }
    }
    ViewParent viewParent = sendTargetLabel.getParent();
    // Role 0 targets with a name get the ccPanelist label format, which combines the name with the
    // hosts-and-panelists text.
    if (this.sendTarget.role == 0
        && (viewParent instanceof ViewGroup)
        && !TextUtils.isEmpty(this.sendTarget.name)) {
      ViewGroup viewGroup = (ViewGroup) viewParent;
      // Before the parent has been measured (width 0) the full name is used; after measuring, the
      // name is shortened so that the name and suffix fit in one label.
      if (viewGroup.getMeasuredWidth() > 0) {
        // Formatting with an empty name leaves only the fixed part of the label, so measuring it
        // gives the width the name cannot use.
        String suffix = getString(R.string.zm_webinar_txt_label_ccPanelist, "",
            getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
        String fullText;
        TextPaint textPaint = sendTargetLabel.getPaint();
        // With no paint the plain name is shown and the method returns at once, which skips the
        // attendee lock, the last-selected store and the relayout at the end.
        if (textPaint == null) {
          sendTargetLabel.setText(this.sendTarget.name);
          sendTargetButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendTargetLabel.getText());
          return;
        }
        float suffixWidth = textPaint.measureText(suffix);
        // Example: parent width 600, right padding 16, compound paddings 8 and 8, label left 40
        // and suffix 200 give 600-16-16-40-200 = 328 pixels, and ellipsize cuts the name at its
        // end to fit that width.
        float width = viewGroup.getMeasuredWidth() - viewGroup.getPaddingRight()
            - (sendTargetLabel.getCompoundPaddingLeft()
            + sendTargetLabel.getCompoundPaddingRight())
            - sendTargetLabel.getLeft()
            - suffixWidth;
        CharSequence ellipsized =
            TextUtils.ellipsize(this.sendTarget.name, textPaint, width, TextUtils.TruncateAt.END);
        fullText = getString(R.string.zm_webinar_txt_label_ccPanelist,
            ellipsized, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
        sendTargetLabel.setText(fullText);
      } else {
        sendTargetLabel.setText(getString(R.string.zm_webinar_txt_label_ccPanelist,
            this.sendTarget.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
      }
      sendTargetButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendTargetLabel.getText());
    } else {
      // Roles 1 and 2 get a direct-message prefix; the warning-colour span is set before the name
      // is appended, and because it is exclusive at both ends it covers the prefix only.
      if (this.sendTarget.role == 2 || this.sendTarget.role == 1) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)),
            0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(this.sendTarget.name);
        sendTargetLabel.setText(ssb);
      } else {
        if (attendeeMode) {
          // For an everyone or session target, attendee privilege 3 locks the picker and removes
          // its dropdown icon.
          if (this.sendTarget.nodeID == 0 || this.sendTarget.nodeID == 3) {
            int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (attendeeMode &&
                (chatPrivilege == 3)) {
              sendTargetLabel.setEnabled(false);
              sendTargetButton.setEnabled(false);
              sendTargetLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

          } else if (this.sendTarget.nodeID != 1 &&
              BOConfigHelper.isRestricted(1, this.sendTarget.nodeID)) {
            // A single target that BOConfigHelper reports as restricted locks the picker only when
            // privilege is 3 and attendee chat is not allowed.
            int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (attendeeMode &&
                (chatPrivilege == 3)
                && !BOConfigHelper.isAttendeeChatAllowed()) {
              sendTargetLabel.setEnabled(false);
              sendTargetButton.setEnabled(false);
              sendTargetLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
          }
          // In this method the input hint is updated only for attendees whose target is not a role
          // 1 or role 2 private target.
          messageInput.setHint(getInputHint());
        }
        sendTargetLabel.setText(this.sendTarget.name);
      }
      sendTargetButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendTargetLabel.getText());
    }
    // In attendee mode, privilege 2 or private chat off locks the picker whatever target was
    // handled above.
    if (attendeeMode) {
      int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
      if (chatPrivilege == 2 || ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
        sendTargetLabel.setEnabled(false);
        sendTargetButton.setEnabled(false);
        sendTargetLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
    updateSendButton();
    if (this.sendTarget != null) {
      ChatAttendeeManager.getInstance().setLastSelected(this.sendTarget);
      sendButton.setContentDescription(this.sendTarget.getSendContentDescription(getActivity()));
    }
    // The label text, and so its width, may have changed, so the parent is asked to measure and
    // draw again.
    if (viewParent instanceof ViewGroup) {
      ((ViewGroup) viewParent).requestLayout();
      ((ViewGroup) viewParent).invalidate();
    }
  }

  /**
   * A user counts as available when the conference instance knows the id; failing that, a Q&A
   * buddy must exist and not be marked offline, so an unknown id is unavailable.
   */
  private boolean isUserAvailable(long nodeID) {
    CmmUser user = ZmChatMultiInstHelper.getInstance()
        .getConfInst().getUserById(nodeID);
    if (user != null) {
      return true;
    }

    ZoomQABuddy zoomQABuddy = ConfStateHelper.getQABuddy(nodeID);
    Logger2.e(TAG, "ZoomQABuddy is offlineUser = " + (zoomQABuddy != null && zoomQABuddy.isOfflineUser()));
    return (zoomQABuddy != null && !zoomQABuddy.isOfflineUser());
  }


  @Nullable
  @Override
  public ConfChatAttendeeItem getItemFromMessage(@Nullable ChatMessageWrapper item) {
    if (item == null) {
      return null;
    }
    ConfChatMessage msg = item.getMessage();
    if (msg == null) {
      return null;
    }
    long nid;
    String name;
    String jid;
    if (msg.isSelfSend()) {
      name = msg.getReceiverDisplayName();
      nid = msg.getReceiverID();
      jid = msg.getRecieverJid();
      int type = msg.getMsgType();
      switch (type) {
        case 0:
          name = getString(R.string.zm_mi_everyone_122046);
          nid = 0;
          break;
        case 1:
          name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
          nid = 1;
          break;
        case 7:
          name = getString(R.string.zm_mi_everyone_chat_gr_267913);
          nid = 3;
          break;
        default:
          break;
      }
    } else {
      name = msg.getReceiverDisplayName();
      nid = msg.getReceiverID();
      jid = msg.getRecieverJid();
    }
    // Group targets are built with no jid and role -1, the same shape refreshSendTarget builds for
    // its defaults.
    if (nid == 0 || nid == 3) {
      return new ConfChatAttendeeItem(name, null, nid, null, -1);
    } else if (nid == 1) {
      return new ConfChatAttendeeItem(name, null, 1, null, -1);
    } else { //private
      // With private chat off, every single-user message yields no target.
      if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
        return null;
      }
      // The lookup uses both the id and the jid; an offline buddy counts the same as a missing
      // one.
      ZoomQABuddy quser = ConfStateHelper.getQABuddy(nid, jid);
      if (quser == null || quser.isOfflineUser()) {
        return null;
      }
      ConfChatAttendeeItem pItem;
      // The item takes its jid from the buddy, not from the message, and its role is 0 for a
      // role-0 buddy and 1 for any other.
      if (quser.getRole() == 0) {//panelist
        pItem = new ConfChatAttendeeItem(name, quser.getJID(), nid, null, 0);
      } else {
        pItem = new ConfChatAttendeeItem(name, quser.getJID(), nid, null, 1);
      }
      return pItem;
    }
  }


  @Override
  public void initChatSettings() {
    this.attendeeMode = ConfStateHelper.isAttendee();
    this.panelistMode = BOConfigHelper.isMyselfPanelist();

  }
  @Override
  public boolean getAttendeeMode() {
    return attendeeMode;
  }
  @Override
  public boolean canSendMessage() {
    if(MeetingInfoProvider.WatchOnlyMode.isWatchOnly()){
      return false;
    }
    // Computed from the target as it is on entry, before the jid lookup below may replace
    // sendTarget, so the type checks at the end use that original target.
    int currentUserChatType = getChatType(this.sendTarget);
    // Waiting-room chat on node 2 is limited to hosts, co-hosts and BO moderators.
    if (this.sendTarget != null && this.sendTarget.nodeID == 2) { //waitingroom everyone
      if (!ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
        tipContainer.setVisibility(View.VISIBLE);
        tipText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
        return false;
      }
    }
    if (this.sendTarget != null) {
      long nodeID = this.sendTarget.nodeID;
      if (!(nodeID == 0 || nodeID == 3 || nodeID == 2 || nodeID == 1 || nodeID == -1)) {
        CmmUser myUser = ZmChatMultiInstHelper.getInstance().getMyself();
        CmmUser user = ZmChatMultiInstHelper.getInstance().getConfInst().getUserById(this.sendTarget.nodeID);
        String name = "";
        // Because && binds tighter than ||, this holds when the sender exists and lacks
        // private-chat support, or the target user exists and lacks it; a missing user on either
        // side does not trigger it.
        if (myUser != null && !myUser.isSupportPrivateChatMsg()
            || (user != null && !user.isSupportPrivateChatMsg())
        ) {
          if (this.sendTarget != null) {
            name = this.sendTarget.name;
          }
          Context context = getContext();
          if (context != null) {
            ToastUtils.showToast(getString(R.string.zm_webinar_msg_chat_restricted_391575, name),
                Toast.LENGTH_LONG, Gravity.TOP, 0, DisplayUtils.dip2px(context, 60.0f));
          }
          return false;
        }
        // As a side effect of checking, a buddy found by jid replaces sendTarget with an item
        // built from that buddy and the label is redrawn.
        ZoomQABuddy buddy = ConfStateHelper.getQABuddy(this.sendTarget.nodeID);
        if (buddy == null) {
          buddy = ConfStateHelper.getUserByJid(this.sendTarget.jid);
          if (buddy != null) {
            this.sendTarget = new ConfChatAttendeeItem(buddy);
            refreshSendTarget(false);
          }
        }
        // A buddy with no conference user is blocked only while the label shows exactly the target
        // name, so a ccPanelist-format or direct-message label lets the check pass.
        if (user == null && buddy != null) {
          if (this.sendTarget != null) {
            name = this.sendTarget.name;
          }
          if (sendTargetLabel != null && TextUtils.equals(sendTargetLabel.getText(), name)) {
            Context context = getContext();
            if (context != null) {
              ToastUtils.showToast(getString(R.string.zm_webinar_msg_chat_restricted_391575, name),
                  Toast.LENGTH_LONG, Gravity.TOP, 0, DisplayUtils.dip2px(context, 60.0f));
            }
            return false;
          }
        }
        // Fails when the target is unavailable, or is present but in silent mode, unless
        // isWaitingRoomItem accepts its name.
        if (this.sendTarget != null
            && (!isUserAvailable(this.sendTarget.nodeID)
            || (user != null
                && user.inSilentMode()
                && !isWaitingRoomItem(this.sendTarget.name)))
        ) {
          Logger2.e(TAG, "buddy is offlineUser = " + (buddy != null && buddy.isOfflineUser())
              + "isWaitingRoomItem = " + (user != null && user.inSilentMode()
              && !isWaitingRoomItem(this.sendTarget.name)));
          tipContainer.setVisibility(View.VISIBLE);
          tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.sendTarget.name));
          return false;
        }

        // The panelist privilege is read for every single-user target but only used when this user
        // is a panelist.
        int chatPrivilege = ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege();
        if (panelistMode) {
          if ((this.sendTarget != null && this.sendTarget.role == 0)
              && (chatPrivilege != 2)
              && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            Context context = getContext();
            if (context != null) {
              ToastUtils.showToast(getString(R.string.zm_webinar_msg_no_permisson_11380, this.sendTarget.name),
                  Toast.LENGTH_LONG, Gravity.TOP, 0, DisplayUtils.dip2px(context, 60.0f));
            }
            return false;
          }

        }
      }
    }
    // This check also covers a null target, which every earlier block skips.
    if (attendeeMode
            && ((this.sendTarget == null || this.sendTarget.nodeID == 0 || this.sendTarget.nodeID == 3)
            && (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3))) {
      showNoPrivilegeTip();
      return false;
    }

    // Chat types 1, 5 and 3 each block with their own toast; -1, returned for group or unresolved
    // targets, passes.
    if (this.sendTarget != null) {
      if (currentUserChatType == 1) {
        ToastUtils.showToast(getString(
            R.string.zm_subgroup_subchat_external_user_cannot_chat_862502,
            this.sendTarget.name), Toast.LENGTH_LONG, Gravity.CENTER);
        return false;
      }
      if (currentUserChatType == 5) {
        ToastUtils.showToast(getString(
            R.string.zm_meeting_chat_dlp_disable_chat_859481, this.sendTarget.name),
            Toast.LENGTH_LONG, Gravity.CENTER);
        return false;
      } else if (currentUserChatType == 3) {
        ToastUtils.showToast(getString(
                R.string.zm_meetingchat_audio_only_user_cannot_chat_862502,
                this.sendTarget.name), Toast.LENGTH_LONG, Gravity.CENTER);
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean getPanelistMode() {
    return panelistMode;
  }


  @Override
  public void updateChatState() {
    if ((ZmChatMultiInstHelper.getInstance().isMyDlpEnabled()
        && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp())
        || ConfMeetingUtil.isChatLocked()
    ) {
      // disable chat DLP
      tipContainer.setVisibility(View.VISIBLE);
      tipText.setText(R.string.zm_chat_dlp_disable_chat_344217);

      inputContainer.setVisibility(View.GONE);
      sendTargetButton.setVisibility(View.GONE);
      disableInput();
      return;
    }
    if (ZmChatMultiInstHelper.getInstance().isChatOff()) {
      tipContainer.setVisibility(View.VISIBLE);
      tipText.setText(R.string.zm_disable_in_meeting_93170);

      inputContainer.setVisibility(View.GONE);
      sendTargetButton.setVisibility(View.GONE);
      disableInput();
      return;
    }
    if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
      tipContainer.setVisibility(View.GONE);
      inputContainer.setVisibility(View.VISIBLE);
      sendTargetButton.setVisibility(View.VISIBLE);
      messageInput.setHint(getInputHint());
    }
    if (attendeeMode) {
      if (!ZmChatMultiInstHelper.getInstance().isAllowAttendeeOrWaitingRoomerChat()) {
        tipContainer.setVisibility(View.VISIBLE);
        tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);

        hideTip();

        inputContainer.setVisibility(View.GONE);
        sendTargetButton.setVisibility(View.GONE);
        disableInput();
      } else {
        tipContainer.setVisibility(View.GONE);
        inputContainer.setVisibility(View.VISIBLE);
        // The target button is hidden in silent mode, where sendMessage ignores the chosen target
        // anyway.
        sendTargetButton.setVisibility(ZmChatMultiInstHelper.getInstance().isInSilentMode() ? View.GONE : View.VISIBLE);
        int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        // Silent mode resets the target whatever the privilege; privilege 3 resets only a null or
        // everyone target; privilege values not handled here leave the target unchanged.
        if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
          resetSendTargetToDefault();
        } else if (chatPrivilege == 3) {
          if (sendTarget == null || sendTarget.nodeID == 0) {
            resetSendTargetToDefault();
          }
        } else if (chatPrivilege == 2) {
          if (this.sendTarget == null) {
            this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295),
                null, 1, null, -1);
          } else if (this.sendTarget.nodeID != 1) {
            this.sendTarget.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
            this.sendTarget.nodeID = 1;
            this.sendTarget.role = -1;
            this.sendTarget.guid = null;
          }
        } else if (chatPrivilege == 4) {
          tipContainer.setVisibility(View.VISIBLE);
          tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);

          hideTip();
          inputContainer.setVisibility(View.GONE);
          sendTargetButton.setVisibility(View.GONE);
          disableInput();
        } else if (chatPrivilege == 1) {
          // Default chat-to 2 gives hosts and panelists; any other value gives everyone on node 0,
          // with no GR variant here, unlike refreshSendTarget.
          if (ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 2) {
            if (this.sendTarget == null) {
              this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295),
                  null, 1, null, -1);
            } else {
              this.sendTarget.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
              this.sendTarget.nodeID = 1;
              this.sendTarget.role = -1;
              this.sendTarget.guid = null;
            }

          } else {
            if (this.sendTarget == null) {
              this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046),
                  null, 0, null, -1);
            } else {
              this.sendTarget.name = getString(R.string.zm_mi_everyone_122046);
              this.sendTarget.nodeID = 0;
              this.sendTarget.role = -1;
              this.sendTarget.guid = null;
            }
          }
        }
      }
      // Runs even after chat was disabled above, so the target label is still redrawn and its
      // locks applied.
      refreshSendTarget(false);
    } else if (ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled()
        && panelistMode
        && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
      // Panelist branch: the webinar chat setting is shown and this panelist has no host, co-host
      // or BO moderator rights.
      tipContainer.setVisibility(View.GONE);
      inputContainer.setVisibility(View.VISIBLE);
      sendTargetButton.setVisibility(ZmChatMultiInstHelper.getInstance().isInSilentMode() ? View.GONE : View.VISIBLE);
      int chatPrivilege = ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege();
      if (chatPrivilege == 2) {//all
        // A target with a non-empty guid is kept; only null or guid-less targets are replaced, by
        // everyone (session-everyone in GR) for privilege 2 and by hosts and panelists for
        // privilege 1.
        if (this.sendTarget == null || StringUtils.isEmpty(sendTarget.guid)) {
          if (GRMgr.getInstance().isInGR()) {
            this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913),
                null, 3, null, -1);
          } else {
            this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046),
                null, 0, null, -1);
          }
        }
      } else if (chatPrivilege == 1) {//host & panelist
        if (this.sendTarget == null || StringUtils.isEmpty(sendTarget.guid)) {
          this.sendTarget = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295),
              null, 1, null, -1);
        }
      }
      refreshSendTarget(false);
    }

  }

  @Override
  public void refreshChatState() {
    if (attendeeMode) {
      if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
        sendTargetButton.setEnabled(false);
        sendTargetLabel.setEnabled(false);
        sendTargetLabel.setCompoundDrawables(null, null, null, null);
      }
      updateChatState();
    } else {
      tipContainer.setVisibility(View.GONE);
      inputContainer.setVisibility(View.VISIBLE);
      sendTargetButton.setVisibility(View.VISIBLE);
      messageInput.setHint(getInputHint());
      updateChatState();
    }
  }

  @Override
  public void updateTitle() {
    if (titleView != null) {
      titleView.setText(R.string.zm_title_webinar_chat_419060);
    }
  }

  @Override
  public void onUsersJoin(@NonNull List<ChatMessageItem2> chatMessageItemList) {
    getNonNullEventTaskManagerOrThrowException().pushLater("sinkRefreshWebniarCurrentItem",
        new EventTask("sinkRefreshWebniarCurrentItem") {
          @Override
          public void run(@NonNull EventTarget eventTarget) {
            if (eventTarget instanceof WebinarConfChatFragment) {
              ((WebinarConfChatFragment) eventTarget).refreshCurrentItem();
            } else {
              ErrorReporter.report("ConfChatFragment onUsersJoin");
            }
          }
        });
    if (BOConfigHelper.isUserListReady()) {
      // The joined items are copied now, so later changes to the caller's list do not reach the
      // queued task.
      List<ChatMessageItem2> userList = new ArrayList<>(chatMessageItemList);
      getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
        @Override
        public void run(@NonNull EventTarget eventTarget) {
          if (eventTarget instanceof ConfChatFragment) {
            ((ConfChatFragment) eventTarget).onUsersJoinBase(userList);
          } else {
            ErrorReporter.report("ConfChatFragment onUsersJoin");
          }
        }
      });
    } else {
      getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
        @Override
        public void run(@NonNull EventTarget eventTarget) {
          if (eventTarget instanceof ConfChatFragment) {
            ((ConfChatFragment) eventTarget).refreshUsersUi();
          } else {
            ErrorReporter.report("ConfChatFragment onUsersJoin");
          }
        }
      });
    }
  }

  /**
   * For targets other than nodes 0, 1 and 3, repeats the jid fallback used by canSendMessage when
   * the id lookup finds no buddy, replacing and redrawing the target. Once an online buddy is
   * found, the tip is hidden, which clears a not-in-session tip shown earlier.
   */
  public void refreshCurrentItem() {
    if (sendTarget.nodeID != 0
        && sendTarget.nodeID != 3
        && sendTarget.nodeID != 1) {
      ZoomQABuddy buddy = ConfStateHelper.getQABuddy(sendTarget.nodeID);
      if (buddy == null) {
        buddy = ConfStateHelper.getUserByJid(sendTarget.jid);
        if (buddy != null) {
          sendTarget = new ConfChatAttendeeItem(buddy);
          refreshSendTarget(false);
        }
      }
      if (buddy != null && !buddy.isOfflineUser()) {
        tipContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * A uid of 0 opens the chat with no preselected target. Otherwise the item comes from the Q&A
   * buddy for that uid, or from the conference user when there is no buddy.
   */
  public static void showAsActivityByUserId(@Nullable ZMActivity fromActivity, int requestCode, long uid) {
    if (fromActivity == null) {
      return;
    }
    Logger2.i(TAG, "showAsActivity: type = "
        + ZmChatMultiInstHelper.getInstance().getConfInstType() + ", uid = " + uid);

    Bundle args = new Bundle();
    if (uid != 0) {
      ZoomQABuddy buddy = ConfStateHelper.getQABuddy(uid);
      if (buddy == null) {
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(uid);
        ConfChatAttendeeItem item = new ConfChatAttendeeItem(user);
        args.putSerializable("EXTRA_CHAT_ITEM", item);
      } else {
        ConfChatAttendeeItem item = new ConfChatAttendeeItem(buddy);
        args.putSerializable("EXTRA_CHAT_ITEM", item);
      }
    }
    SimpleActivity.show(fromActivity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
        WebinarConfChatFragment.class.getName(), args, requestCode, 3, false, 2);

  }

  /**
   * Uses the same bundle key and launch arguments as showAsActivityByUserId, with the caller's
   * item passed through unchanged; a null item opens the chat with no preselected target.
   */
  public static void showAsActivityByItem(@Nullable ZMActivity fromActivity, int requestCode, @Nullable ConfChatAttendeeItem item) {
    if (fromActivity == null) {
      return;
    }
    Bundle args = new Bundle();
    if (item != null) {
      args.putSerializable("EXTRA_CHAT_ITEM", item);
    }
    SimpleActivity.show(fromActivity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
        WebinarConfChatFragment.class.getName(), args, requestCode, 3, false, 2);

  }

  @Override
  public int getChatType(@Nullable ConfChatAttendeeItem chatItem) {
    if (chatItem == null) {
      return -1;
    }
    if (!isSingleUserItem(chatItem)) {
      return -1;
    }
    CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(chatItem.nodeID);
    ZoomQABuddy buddy = ConfStateHelper.getQABuddy(chatItem.nodeID);
    ConfInstInfo confInstInfo = getConfInstInfo();
    if (user != null && confInstInfo != null) {
      return ZmMeetingSDKMgr.INSTANCE.getConfig().getScope().getMeetingServices().resolveChatType(confInstInfo, user.getZmUserInfo(), null);
    } else if (buddy != null && confInstInfo != null) {
      return ZmMeetingSDKMgr.INSTANCE.getConfig().getScope().getMeetingServices().resolveChatType(confInstInfo, null, buddy.getBuddyInfo());
    }
    return -1;
  }

}
