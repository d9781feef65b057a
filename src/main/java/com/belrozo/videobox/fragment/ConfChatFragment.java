/*
 * Backs an in-meeting chat page whose subclasses supply the send, target, title and chat-state
 * hooks declared abstract here. onCreateView binds the views and takes any starting target from
 * the arguments. onViewCreated runs the subclass hooks and then starts listening for chat
 * messages, which are added to the list until onDestroyView stops listening. The send-to target
 * lives in sendTarget and is set from the arguments, from the picker's result in onActivityResult,
 * or from the host by resetSendTargetToDefault. Messages go out through the core's meeting options
 * for the current conference.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ConfChatListView;

import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ChatMessageWrapper;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * In-meeting chat page shared by the normal and the webinar chat: the messages as the core hands them on while
 * the page shows, the message input, the send-to picker with its current target, and the tip shown when a message
 * can't go out.
 */
public abstract class ConfChatFragment extends ZMDialogFragment implements View.OnClickListener {
    /** The send-to picker's request (ConfMeetingSubChatBuddyChooseFragment). */
    private static final int REQUEST_CHOOSE_SEND_TARGET = 100;

    /**
     * The views below are bound once in onCreateView and then used without null checks, so any
     * method touching them must run only while the view exists.
     */
    protected ConfChatListView chatListView;
    protected EditText messageInput;
    protected View sendButton;
    protected View sendTargetButton;
    protected TextView sendTargetLabel;
    protected View tipContainer;
    protected TextView tipText;
    protected View inputContainer;
    @Nullable
    protected TextView titleView;
    /**
     * Where a message goes; null until the arguments, the picker or resetSendTargetToDefault set
     * it. Its nodeID decides between private and group chat through isSingleUserItem.
     */
    @Nullable
    protected ConfChatAttendeeItem sendTarget;
    protected boolean resetPending = true;

    /**
     * Observed only between onViewCreated and onDestroyView, so chatListView is bound whenever a
     * message arrives here.
     */
    private final ConfStatusListener chatMessageListener = new ConfStatusListener() {
        @Override
        public void notifyChatMessageReceived(@NonNull ConfInstInfo confInstInfo, boolean isSelfSend, @NonNull String msgID,
            long sender, @NonNull String senderDisplayName, long receiver, @NonNull String receiverDisplayName,
            @NonNull String content, long time) {
            // The full message is looked up in the core by its id within the given conference.
            ConfChatMessage message = new ConfChatMessage(
                ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().getChatMessageItemByID(confInstInfo, msgID));
            // The receiver is wrapped in a throwaway item only to ask isSingleUserItem about it:
            // receiver 0 (everyone) gives false, so the message shows as public, while a single
            // user's id shows as private.
            boolean privateMessage = isSingleUserItem(new ConfChatAttendeeItem(receiverDisplayName, null, receiver, null, -1));
            chatListView.addMessage(new ChatMessageWrapper(message, senderDisplayName, content, time, privateMessage));
        }
    };

    public abstract void sendMessage();

    public abstract void refreshSendTarget(boolean forceRefresh);

    @Nullable
    public abstract ConfChatAttendeeItem getItemFromMessage(@Nullable ChatMessageWrapper item);

    public abstract void initChatSettings();

    public abstract boolean getAttendeeMode();

    public abstract boolean canSendMessage();

    public abstract boolean getPanelistMode();

    public abstract void updateChatState();

    public abstract void refreshChatState();

    public abstract void updateTitle();

    public abstract void onUsersJoin(@NonNull List<ChatMessageItem2> users);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_webinar_chat, container, false);
        chatListView = view.findViewById(R.id.chatListView);
        messageInput = view.findViewById(R.id.edtMessage);
        sendButton = view.findViewById(R.id.btnSend);
        sendTargetButton = view.findViewById(R.id.chatBuddyPanel);
        sendTargetLabel = view.findViewById(R.id.txtCurrentItem);
        tipContainer = view.findViewById(R.id.llDisabledAlert);
        tipText = view.findViewById(R.id.txtDisabledAlert);
        inputContainer = view.findViewById(R.id.inputLayout);
        sendButton.setOnClickListener(this);
        sendTargetButton.setOnClickListener(this);
        // Re-checking the send button after every edit keeps it in step with the input, including
        // text set from code.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        Bundle args = getArguments();
        // instanceof is false for a missing extra, so sendTarget keeps its value (null on first
        // creation) unless the arguments hold an attendee item.
        if (args != null && args.getSerializable("EXTRA_CHAT_ITEM") instanceof ConfChatAttendeeItem) {
            sendTarget = (ConfChatAttendeeItem) args.getSerializable("EXTRA_CHAT_ITEM");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass hooks run after the views are bound. The message listener is registered
        // last, so incoming messages reach a page whose settings, title, state and target are
        // already set up. The forced refresh here differs from the unforced ones after later
        // changes.
        initChatSettings();
        updateTitle();
        refreshChatState();
        refreshSendTarget(true);
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().observe(chatMessageListener);
    }

    @Override
    public void onDestroyView() {
        // Stops message delivery before the views go away; without it the listener would outlive
        // the view it adds messages to.
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().confStatusEvents().unobserve(chatMessageListener);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            sendMessage();
        } else if (v == sendTargetButton) {
            // The pick comes back through onActivityResult under REQUEST_CHOOSE_SEND_TARGET.
            ConfMeetingSubChatBuddyChooseFragment.showWithBuddyInfo(this, ZmContextGroupSessionType.CONF_NORMAL,
                REQUEST_CHOOSE_SEND_TARGET, true);
        }
    }

    /** The send-to picker's pick (everyone or one participant) becomes the target. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled picker or a result without data leave the target unchanged.
        if (requestCode != REQUEST_CHOOSE_SEND_TARGET || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ConfSelectedBuddyInfo pick = ConfSelectedBuddyInfo.fromResult(data);
        if (pick == null) {
            return;
        }
        // The last argument is -1 when everyone was picked and 1 for a single participant, so
        // picking everyone gives an item with node id 0 and -1.
        sendTarget = new ConfChatAttendeeItem(pick.getNameValue(), null, pick.getUserId(), null, pick.isAllSelected() ? -1 : 1);
        refreshSendTarget(false);
    }

    public boolean sendChatMessage(long receiverId, @NonNull String text, int msgType) {
        // Returns false without calling the core when there is no current conference; otherwise it
        // returns the core's own answer.
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (confInstInfo == null) {
            return false;
        }
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .sendChatMessageTo(confInstInfo, receiverId, text, msgType);
    }

    @Nullable
    public ConfInstInfo getConfInstInfo() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    /** Group targets are 0 everyone, 1 hosts and panelists, 2 waiting room, 3 GR everyone and -1. */
    public boolean isSingleUserItem(@NonNull ConfChatAttendeeItem item) {
        // For example, a participant's node id such as 16778240 counts as one user, while 2 does
        // not.
        long nodeID = item.nodeID;
        return nodeID != 0 && nodeID != 1 && nodeID != 2 && nodeID != 3 && nodeID != -1;
    }

    public int getChatType(@Nullable ConfChatAttendeeItem chatItem) {
        // -1 covers every case without a private chat type: no target, a group target, a user not
        // found in the meeting, or no current conference.
        if (chatItem == null || !isSingleUserItem(chatItem)) {
            return -1;
        }
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(chatItem.nodeID);
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (user == null || confInstInfo == null) {
            return -1;
        }
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getScope().getMeetingServices().resolveChatType(confInstInfo, user.getZmUserInfo(), null);
    }

    public CharSequence getInputHint() {
        // Silent mode (the waiting room) gets its own hint; every other state uses the attendee
        // hint.
        if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
            return getText(R.string.zm_waitingroom_send_hint_289161);
        }
        return getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
    }

    /** The host is the default receiver of an attendee who may chat with the host only. */
    @Nullable
    public CmmUser getDefaultReceiverUser() {
        // Null when either the user list or its host is missing.
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        return userList == null ? null : userList.getHostUser();
    }

    public void resetSendTargetToDefault() {
        CmmUser user = getDefaultReceiverUser();
        // Without a host the current target is kept as it is.
        if (user == null) {
            return;
        }
        // The new target carries the host's screen name, node id and GUID, with -1 as its last
        // value.
        sendTarget = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
    }

    /** A user in the waiting room can be written to while waiting-room chat is on. */
    public boolean isWaitingRoomItem(@Nullable String name) {
        return ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled();
    }

    public void showNoPrivilegeTip() {
        // The tip stays visible until onUsersJoinBase finds the target among the joined users.
        tipContainer.setVisibility(View.VISIBLE);
        tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
    }

    public void updateSendTargetView() {
        sendTargetLabel.refreshDrawableState();
    }

    public void updateSendButton() {
        // The text is trimmed before the check, so input of only spaces, such as "   ", keeps the
        // button disabled.
        sendButton.setEnabled(!TextUtils.isEmpty(messageInput.getText().toString().trim()));
    }

    public void hideTip() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), messageInput);
    }

    public void disableInput() {
        messageInput.clearFocus();
    }

    /** Users joined: a target among them is reachable again. */
    public void onUsersJoinBase(@NonNull List<ChatMessageItem2> users) {
        // With no target the loop is skipped. Otherwise the first joined user whose id matches the
        // target's node id hides the tip.
        if (sendTarget != null) {
            for (ChatMessageItem2 user : users) {
                if (user.getUserId() == sendTarget.nodeID) {
                    tipContainer.setVisibility(View.GONE);
                    break;
                }
            }
        }
        // Runs for every join batch, even an empty one, so the target view is refreshed either
        // way.
        refreshUsersUi();
    }

    public void refreshUsersUi() {
        // Not forced, unlike the refresh at view creation.
        refreshSendTarget(false);
    }
}
