package us.zoom.zphone.zpbx.ui.sms;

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
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.EmojiPanelController;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * The conversation of one SMS session (zm_pbx_sms), hosted by PBXSMSActivity: its title, its
 * messages (PbxSmsRecyleView) kept current from the business-SMS sink, older pages on pull-down. A
 * session that does not exist yet is opened by its recipients (to-numbers) and shows none. While
 * the conversation is in front, its new messages raise no system notification. The info button opens the
 * session's info page (PBXMessageSessionInfoFragment). Messages are written in the input bar below
 * (ZmPhoneChatInputFragment), whose sends are shown here. The page hears its rows: the session's own line (what it
 * may receive), a failed message's resend, link and picture taps.
 */
public class PbxSmsFragment extends ZMDialogFragment implements SwipeRefreshLayout.OnRefreshListener, EmojiPanelController,
        PbxSmsRecyleView.SmsItemListener {
    private static final String TAG = "PbxSmsFragment";

    public static final String ARG_SESSION_ID = "session_id";
    public static final String ARG_TO_NUMBERS = "to_numbers";
    public static final String ARG_MESSAGE_ID = "message_id";
    public static final String ARG_SCHEDULE_ID = "schedule_id";
    private static final int REQUEST_TRANSFER = 101;
    private static final int REQUEST_VIEW_IMAGE = 102;

    @Nullable
    private String sessionId;
    @Nullable
    private ArrayList<String> toNumbers;
    @Nullable
    private TextView titleView;
    @Nullable
    private PbxSmsRecyleView smsRecyleView;
    @Nullable
    private SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    private View transferButton;
    /** A new conversation with no numbers yet: its recipients, typed by the user (numbers separated by commas). */
    @Nullable
    private EditText toField;

    @NonNull
    private final IPBXMessageEventSinkUI.Listener messageListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public boolean onNotifySubscribeRequest(@Nullable String sessionId, @Nullable String messageId) {
            // The open conversation shows the message itself.
            return isResumed() && isThisSession(sessionId);
        }

        @Override
        public void onNewMessageReceived(@Nullable String sessionId, @Nullable String messageId) {
            if (isThisSession(sessionId)) {
                addNewMessage(messageId, true, false);
                if (isResumed()) {
                    CmmSIPMessageManager.getInstance().markSessionAsRead(sessionId);
                }
            }
        }

        @Override
        public void onMessageStatusChanged(int result, @Nullable String sessionId, @Nullable String messageId) {
            if (isThisSession(sessionId)) {
                addNewMessage(messageId, false, true);
            }
        }

        @Override
        public void onMessagesUpdated(int result, @Nullable String sessionId, @Nullable String messageId, @Nullable List<String> messageIds) {
            if (!isThisSession(sessionId) || messageIds == null) {
                return;
            }
            for (String id : messageIds) {
                addNewMessage(id, false, true);
            }
        }

        @Override
        public void onDeleteMessagesResult(int result, @Nullable String sessionId, @Nullable List<String> messageIds) {
            if (result == 0 && isThisSession(sessionId) && smsRecyleView != null) {
                smsRecyleView.removeMessages(messageIds);
            }
        }

        @Override
        public void onSendMessageResult(int result, @Nullable String requestId, @Nullable String sessionId,
                @Nullable List<String> messageIds, @Nullable List<String> failNumbers, @Nullable List<String> unsentNumbers) {
            if (!isThisSession(sessionId) || messageIds == null) {
                return;
            }
            for (String id : messageIds) {
                addNewMessage(id, true, false);
            }
        }

        @Override
        public void onNewLocalSessionMessageCreated(@Nullable String sessionId, @Nullable String messageId) {
            if (isThisSession(sessionId)) {
                addNewMessage(messageId, true, false);
            }
        }

        @Override
        public void onLocalSessionMessageDeleted(@Nullable String sessionId, @Nullable String messageId) {
            if (isThisSession(sessionId) && smsRecyleView != null) {
                smsRecyleView.removeMessage(messageId);
            }
        }

        @Override
        public void onSessionUpdated(@Nullable String sessionId) {
            if (isThisSession(sessionId)) {
                updateTitle();
                updateTransferButton();
            }
        }
    };

    @Nullable
    public static PbxSmsFragment showInActivity(@Nullable ZMActivity activity, @NonNull Bundle args) {
        if (activity == null) {
            return null;
        }
        PbxSmsFragment fragment = new PbxSmsFragment();
        fragment.setArguments(args);
        new FragmentTransactionRunner(activity.getSupportFragmentManager())
                .execute(transaction -> addToActivity(fragment, transaction));
        return fragment;
    }

    private static void addToActivity(PbxSmsFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        transaction.add(android.R.id.content, fragment, TAG);
    }

    @Nullable
    public static PbxSmsFragment findInActivity(@NonNull ZMActivity activity) {
        return (PbxSmsFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_pbx_sms, container, false);
        titleView = view.findViewById(AppResources.ViewIds.txtTitle);
        smsRecyleView = view.findViewById(AppResources.ViewIds.smsRecyleView);
        if (smsRecyleView != null) {
            smsRecyleView.setSmsItemListener(this);
        }
        swipeRefreshLayout = view.findViewById(AppResources.ViewIds.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        View backButton = view.findViewById(AppResources.ViewIds.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(v -> dismiss());
        }
        View infoButton = view.findViewById(AppResources.ViewIds.btnInfo);
        if (infoButton != null) {
            infoButton.setOnClickListener(v -> PBXMessageSessionInfoFragment.showSessionInfo(this, sessionId));
        }
        transferButton = view.findViewById(AppResources.ViewIds.transferBtn);
        if (transferButton != null) {
            transferButton.setOnClickListener(v -> showTransferTargets());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(ARG_SESSION_ID);
            toNumbers = args.getStringArrayList(ARG_TO_NUMBERS);
        }
        updateTitle();
        updateTransferButton();
        toField = view.findViewById(AppResources.ViewIds.et_selected_contact);
        if (toField != null) {
            boolean pickRecipients = StringUtils.isEmpty(sessionId) && (toNumbers == null || toNumbers.isEmpty());
            toField.setVisibility(pickRecipients ? View.VISIBLE : View.GONE);
            toField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onRecipientsTyped(s.toString());
                }
            });
        }
        if (smsRecyleView != null) {
            smsRecyleView.setSessionId(sessionId);
            smsRecyleView.loadMessages();
            smsRecyleView.scrollToMessage(args != null ? args.getString(ARG_MESSAGE_ID) : null);
        }
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageListener);
        if (savedInstanceState == null) {
            Bundle inputArgs = new Bundle();
            inputArgs.putString(ZmPhoneChatInputFragmentBase.ARG_SESSION_ID, sessionId);
            inputArgs.putStringArrayList(ZmPhoneChatInputFragmentBase.ARG_TO_NUMBERS, toNumbers);
            if (StringUtils.isEmpty(sessionId)) {
                // A new conversation goes out from the user's first number that the phone system lists.
                List<SipCallerIdInfo> callerIds = CmmSIPMessageManager.getInstance().getCallerIdList();
                if (callerIds != null && !callerIds.isEmpty()) {
                    inputArgs.putString(ZmPhoneChatInputFragmentBase.ARG_FROM_NUMBER, callerIds.get(0).getPhoneNumber());
                }
            }
            ZmPhoneChatInputFragment input = new ZmPhoneChatInputFragment();
            input.setArguments(inputArgs);
            getChildFragmentManager().beginTransaction().replace(AppResources.ViewIds.panelActions, input).commit();
        }
    }

    /** The typed recipients become the conversation's numbers: its title and the input bar's recipients. */
    private void onRecipientsTyped(@NonNull String typed) {
        ArrayList<String> numbers = new ArrayList<>();
        for (String number : typed.split("[,;]")) {
            if (!number.trim().isEmpty()) {
                numbers.add(number.trim());
            }
        }
        toNumbers = numbers;
        updateTitle();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof ZmPhoneChatInputFragmentBase) {
                ((ZmPhoneChatInputFragmentBase) child).setRecipientNumbers(numbers);
            }
        }
    }

    /** The caller id of the session's own number; null while the session or its number is unknown. */
    @Nullable
    @Override
    public SmsLabelItem getSessionInfo() {
        PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        List<SipCallerIdInfo> callerIds = CmmSIPMessageManager.getInstance().getCallerIdList();
        if (session != null && callerIds != null) {
            for (SipCallerIdInfo callerId : callerIds) {
                if (TextUtils.equals(callerId.getPhoneNumber(), session.getMe().getPhoneNumber())) {
                    return new SmsLabelItem(callerId, false);
                }
            }
        }
        return null;
    }

    /** The failed message's status icon sends it again. */
    @Override
    public void onClickStatusImage(@NonNull SmsItem item) {
        if (!StringUtils.isEmpty(sessionId) && !StringUtils.isEmpty(item.getId())) {
            CmmSIPMessageManager.getInstance().resendMessage(sessionId, item.getId());
        }
    }

    /** A picture of a message opens in the viewer, paging through the message's pictures. */
    @Override
    public void onClickImage(@NonNull SmsItem item, int index) {
        showInViewer(item.getImages(), index);
    }

    private void showInViewer(@NonNull List<AttachmentItem> attachments, int index) {
        if (index < 0 || index >= attachments.size()) {
            return;
        }
        List<String> fileIds = new ArrayList<>();
        for (AttachmentItem attachment : attachments) {
            fileIds.add(attachment.getFileId());
        }
        PBXContentsViewerFragment.show(this, sessionId, attachments.get(index).getFileId(), fileIds, REQUEST_VIEW_IMAGE);
    }

    /**
     * A file of a message opens in the viewer as on the session's contents page
     * (PBXSessionContentsFragment.openFileByDownloadPolicy): a sent or already downloaded file at once; a received one
     * by the download policy for its type and sender (0: not allowed, 2: ask first).
     */
    @Override
    public void onClickFile(@NonNull SmsItem item, int index) {
        List<AttachmentItem> files = item.getFiles();
        if (index < 0 || index >= files.size()) {
            return;
        }
        PBXSessionContentsFragment.openFileByDownloadPolicy(this, item, files.get(index), () -> showInViewer(files, index));
    }

    @Override
    public void onClickLinkPreview(@NonNull SmsItem item, @NonNull String url) {
        UrlOpener.openUrl(this, url, null);
    }

    /** Rows whose actions this page has none for yet: a long press, a meeting number and the attachment menus. */
    @Override
    public boolean onShowContextMenu(@NonNull View view, @NonNull SmsItem item) {
        return false;
    }

    @Override
    public void onClickMeetingNO(@NonNull String meetingNumber) {
    }

    @Override
    public void onShowImageContextMenu(@NonNull View view, @NonNull SmsItem item, int index) {
    }

    @Override
    public void onShowFileContextMenu(@NonNull View view, @NonNull SmsItem item, int index) {
    }

    @Override
    public void onItemBound(@NonNull SmsItem item) {
    }

    /** A message was sent from the input bar: a new conversation now has its session; the message is shown. */
    @Override
    public void onMessageSendResult(@NonNull String sessionId, @Nullable String messageId) {
        if (StringUtils.isEmpty(this.sessionId)) {
            this.sessionId = sessionId;
            if (getArguments() != null) {
                getArguments().putString(ARG_SESSION_ID, sessionId);
            }
            if (smsRecyleView != null) {
                smsRecyleView.setSessionId(sessionId);
            }
            if (toField != null && messageId != null) {
                toField.setVisibility(View.GONE);
            }
        }
        addNewMessage(messageId, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(sessionId)) {
            CmmSIPMessageManager.getInstance().markSessionAsRead(sessionId);
        }
    }

    @Override
    public void onDestroyView() {
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageListener);
        super.onDestroyView();
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    private boolean isThisSession(@Nullable String sessionId) {
        return !StringUtils.isEmpty(sessionId) && TextUtils.equals(sessionId, this.sessionId);
    }

    /** The members' names of the session, else the recipients' formatted numbers. */
    private void updateTitle() {
        if (titleView == null) {
            return;
        }
        SessionModel2 session = CmmSIPMessageManager.getInstance().getSessionModel(sessionId);
        String title = session != null ? session.getDisplayName() : null;
        if (StringUtils.isEmpty(title) && toNumbers != null) {
            List<String> numbers = new ArrayList<>();
            for (String number : toNumbers) {
                numbers.add(PhoneNumberFormatter.formatNumber(number));
            }
            title = TextUtils.join(", ", numbers);
        }
        titleView.setText(title);
    }

    /** The session's group (call queue, shared line) when the session may be transferred to one of its members. */
    @Nullable
    private PhoneProtos.PBXExtension transferGroup() {
        if (!FeatureFlags2.isSmsSessionTransferEnabled()) {
            return null;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        PhoneProtos.PBXExtension group = session != null ? session.getExtension() : null;
        return group != null && !StringUtils.isEmpty(group.getId()) ? group : null;
    }

    private void updateTransferButton() {
        if (transferButton != null) {
            transferButton.setVisibility(transferGroup() != null ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the group's members; the one picked is asked to take the session over. */
    private void showTransferTargets() {
        PhoneProtos.PBXExtension group = transferGroup();
        if (group != null && sessionId != null) {
            PBXMessageSelectGroupMemberFragment.Companion.showInActivity(this, sessionId, group.getId(), group.getName(),
                    REQUEST_TRANSFER);
        }
    }

    /**
     * Shows a message of this session as the store holds it now: inserted by time, or with
     * updatesOnly only when it is already shown.
     */
    public void addNewMessage(@Nullable String messageId, boolean scrollToBottom, boolean updatesOnly) {
        if (smsRecyleView != null && !StringUtils.isEmpty(messageId)) {
            smsRecyleView.updateMessage(messageId, scrollToBottom, updatesOnly);
        }
    }

    /** Drops a message that may not go out (it stays unsent on this device only) and its row. */
    public void deleteMessage(@NonNull SmsItem item) {
        String messageId = item.getId();
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        IPBXMessageDataAPI dataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (dataAPI != null) {
            dataAPI.deleteMessagesInLocalSession(sessionId, Collections.singletonList(messageId));
        }
        if (smsRecyleView != null) {
            smsRecyleView.removeMessage(messageId);
        }
    }

    /** Pull-down: the page of messages before the oldest shown. */
    @Override
    public void onRefresh() {
        if (smsRecyleView != null) {
            SmsItem first = smsRecyleView.getSmsAdapter().getFirstItem();
            List<SmsItem> older = first == null ? null
                    : CmmSIPMessageManager.getInstance().loadMessages(sessionId, first.getId(), true);
            if (older != null) {
                older.removeIf(item -> TextUtils.equals(item.getId(), first.getId()));
                smsRecyleView.getSmsAdapter().addItems(older, false);
                smsRecyleView.getSmsAdapter().sortAllItems();
            }
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void dismiss() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
