/*
 * Provides the meeting chat's message input box: onCreateView inflates the layout, finds the
 * buttons and panels, and wires the send button and Ctrl+Enter to sendInputMessage.
 * getChatEnableState reads the conference's chat options, and updateChatEnableState shows either
 * the send panel or a disabled-chat alert from that result. A send goes getInputText,
 * isValidMessage, then sendMessageToServer; in Meeting mode, which getInputMode returns here, it
 * continues through sendTextMessage and sendMessageWithDlp. sendMessageWithDlp builds
 * SendMessageParams with mentions, reply preview and thread info, then hands them to the session
 * manager. sessionId, threadId and currentThread are shared state, set from the arguments in
 * onActivityCreated or by setThreadInfo, and read when a message is built. View-dependent calls
 * need onCreateView to have run first, because inputEditText and the panels stay null until then.
 */
package us.zoom.component.features.chat.UI.fragment;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.qa.ViewStubInflater;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.component.features.chat.UI.thread.input.CommandEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.AtMentionInfo;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatInputSendListener;
import us.zoom.proguard.ChatSession;
import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.EditTextUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventRegistry;
import us.zoom.proguard.ImageFileItem;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnChatInputListener;
import us.zoom.proguard.OnViewClickListener;
import us.zoom.proguard.SendMessageParams;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TrackingEvent;
import us.zoom.component.features.chat.UI.thread.input.AtSpan;
import us.zoom.proguard.TextFormatUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ViewStubUtils;
import us.zoom.proguard.ZoomMessengerContext;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;

public class MMChatInputFragment extends ZMDialogFragment implements View.OnClickListener, CommandEditText.CommandListener {

    public static final String LOG_TAG = "MMChatInputFragment";

    public static final String TEMP_INPUT_KEY = "temp_input";

    public static final String ENABLE_SEND_TO_KEY = "enabale_send_to";
    /**
     * Cap on the trimmed text in isValidMessage, also used as the bound on a mention's end in
     * sendMessageWithDlp: 500 characters pass, 501 are refused.
     */
    public static final int MAX_INPUT_LENGTH = 500;
    private static final int MAX_INPUT_BYTES = 4096;
    private static final int DEFAULT_LINE_LIMIT = 5;

    protected static final int MAX_ATTACHMENT_COUNT = 9;
    protected static final int SINGLE_ATTACHMENT = 1;
    // In bytes
    protected static final int ONE_MEGABYTE = 1048576;
    /**
     * 8 × 1,048,576 = 8,388,608 bytes; the two- and thirty-megabyte values below work out to
     * 2,097,152 and 31,457,280 bytes.
     */
    protected static final int EIGHT_MEGABYTES = ONE_MEGABYTE * 8;
    protected static final int TWO_MEGABYTES = ONE_MEGABYTE * 2;
    protected static final int THIRTY_MEGABYTES = ONE_MEGABYTE * 30;

    public static final int MAX_NAME_LENGTH = 200;
    protected static final int DEFAULT_CHAT_MODE = 5;
    /**
     * The view fields below are filled by findViewById in onCreateView and stay null when the
     * layout has no view with that id, which is why each use is null-checked.
     */
    protected ImageView voiceModeButton;

    protected ImageView moreOptsButton;

    protected ImageView sendButton;

    protected ZMPrismTextView charCounterView;

    protected ImageButton editCancelButton;

    protected ImageButton editDoneButton;

    protected ImageButton editScheduleButton;

    protected ImageButton cancelScheduleButton;


    protected Button holdToTalkButton;

    /**
     * The container passed to initActionsPanel; the disabled-chat alert is added inside its bottom
     * panel.
     */
    protected ViewGroup actionsPanel;

    protected RecyclerView actionsRecycler;

    /**
     * 会话id
     */
    @Nullable
    protected String sessionId;

    protected View moreOptionsDivider;

    protected RecyclerView smartReplyRecycler;

    /**
     * Shown while chat is enabled and hidden when the alert takes its place (see
     * setAlertVisibility).
     */
    @Nullable
    protected View sendPanel;

    @Nullable
    protected ImageButton emojiButton;

    @Nullable
    protected FrameLayout emojiPanel;

    @Nullable
    protected FrameLayout appPanel;

    @Nullable
    protected RecyclerView previewRecycler;

    @Nullable
    protected ViewGroup previewContainer;

    /**
     * 输入框布局
     */
    @Nullable
    protected View inputBoxView;
    /**
     * 字符计数
     */
    @Nullable
    private TextView charCounterText;
    /**
     * 消息输入框
     */
    @Nullable
    protected CommandEditText inputEditText;

    @Nullable
    private View topPaddingView;

    @Nullable
    private FocusListener focusListener;

    /**
     * Listener type for mention actions on a contact within a session.
     */
    @Nullable
    protected OnMentionActionListener buddyMetaListener;

    /**
     * Stays null when the actions panel has no bottom panel, because only then is the alert view
     * added and looked up.
     */
    @Nullable
    protected View disabledAlertView;

    /**
     * Thread a message replies to; sendMessageToServer reads it to pick onMessageSent or
     * onCommentSent, while sendMessageWithDlp goes by currentThread instead.
     */
    @Nullable
    protected String threadId;

    @Nullable
    protected String currentSessionId;

    /**
     * Loaded data of the threadId message; when non-null, newSendMessageParams makes the message a
     * reply and sendMessageWithDlp adds a preview of the thread.
     */
    @Nullable
    protected ChatMessageData currentThread;

    /**
     * Receives sent message ids, failures, onInputReady and the send interception check used by
     * performSend.
     */
    @Nullable
    private ChatInputSendListener chatSendCallback;

    /** In send-draft mode the box takes the draft it is given once its view is made and tells the listener. */
    protected boolean sendDraftMode = false;

    /**
     * Read from the "chat_send_enable" argument (true when absent) and passed to initActionsPanel.
     */
    private boolean isChatSendEnabled = true;

    protected boolean isReadOnly = false;

    private boolean isAnnouncementMode = false;

    /**
     * Passed to newSendMessageParams; while it is true, app previews do not switch the message
     * type to 17.
     */
    private boolean isE2eMode = false;

    /**
     * Copied into every message's params through setLocked.
     */
    private boolean isLocked = false;

    /**
     * 是否已经加载了Thread信息
     */
    private boolean isThreadLoaded = false;

    public interface CountListener{
        void onCountChanged(int count);
    }
    /**
     * Type of buddyMetaListener.
     */
    public interface OnMentionActionListener{
        void onMentionAction(@Nullable String sessionId, @NonNull ZmBuddyMetaInfo zmBuddyMetaInfo);
    }

    /**
     * Argument bundle keys; only the session, thread and send-to keys are read in this class.
     */
    private static final String MESSAGE_ID_KEY = "messageid";
    public static final String THREAD_ID_KEY = "threadId";
    public static final String DEFAULT_MESSAGE_KEY = "defaultMessage";
    public static final String REPLY_WITH_APP_KEY = "replyWithApp";
    /**
     * Same value setAlertVisibility treats as "leave this view unchanged".
     */
    protected static final int INVALID_ID = -1;

    public static final String SESSION_ID_KEY = "sessionId";
    public static final String IS_ANNOUNCEMENT_KEY = "isAnnounceMent";
    public static final String IS_SUBGROUP_KEY = "isSubgoup";
    public static final String SUBGROUP_ID_KEY = "subgroupId";

    private static final String EVENT_ID_KEY = "eventid";
    private static final String ACTION_ID_KEY = "actionid";
    private static final String INDEX_KEY = "index";
    public static final String INPUT_MODE_KEY = "inputMode";


    /**
     * CommandEditText callbacks, delivered because onCreateView registers this fragment as the
     * command listener; this class does nothing with them.
     */
    @Override
    public void onCommitContent(@NonNull Uri uri, @NonNull ClipDescription description) {
    }

    @Override
    public void onLengthChanged(int length) {
    }

    @Override
    public void onCommandSelected(@NonNull String command, boolean selected, @Nullable String jid) {
    }

    /**
     * Returns false: nothing is reset in this class.
     */
    public boolean resetAction(boolean isExecuteDo) {
        return false;
    }

    /**
     * Called at the end of onCreateView and by editMessage, so the keyboard comes up with the box.
     */
    public void showKeyboard() {
        KeyboardUtils.showSoftKeyboard(getActivity(), inputEditText);
    }

    public void initActionsPanel(@Nullable ViewGroup viewGroup, boolean enableSendTo, boolean isChatSendable) {
    }

    public void handleViewClick(View view) {
    }

    public void showEmojiPanel() {
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        // Runs after a successful send (handleSendResult); the keyboard is hidden before the text
        // is emptied.
        if (inputEditText != null) {
            KeyboardUtils.hideSoftKeyboard(inputEditText);
            inputEditText.setText("");
        }
    }

    public void setMoreOptsMode(boolean b) {
    }

    public void hideEmojiPanel() {
    }

    public void showAppPanel() {
    }

    public void hideAppPanel() {
    }

    public void refreshSmartReply() {
    }



    /**
     * LifeCycle---------------------------------------------------------------*/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so inputEditText already exists when the draft is put in
        // below.
        super.onActivityCreated(savedInstanceState);
        Bundle argBundle = getArguments();
        if(argBundle != null) {
            sessionId = argBundle.getString(SESSION_ID_KEY);
            threadId = argBundle.getString(THREAD_ID_KEY);

            // The thread is loaded only when the session manager has a current user; otherwise
            // currentThread stays null and sends are top-level until setThreadInfo.
            if (!TextUtils.isEmpty(threadId)
                    && ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().getMyself() != null) {
                ChatMessageData thread = loadThread(threadId);
                if (thread != null) {
                    currentThread = thread;
                    isThreadLoaded = true;
                }
            }
        }
        // The box opens with the chat's draft (in send-draft mode, the draft it is given).
        String draft = getDraftToSend();
        // getDraftToSend returns null in this class, so the box starts empty unless a subclass
        // supplies a draft.
        if (draft != null && inputEditText != null) {
            inputEditText.setText(draft);
        }
        // The listener is told the box is ready only in send-draft mode, after the draft is
        // already in the box.
        if (sendDraftMode && chatSendCallback != null) {
            chatSendCallback.onInputReady();
        }
    }

    /**
     * Must be set before onActivityCreated runs for onInputReady to fire.
     */
    public void setSendDraftMode(boolean sendDraftMode) {
        this.sendDraftMode = sendDraftMode;
    }

    public void setSendListener(@Nullable ChatInputSendListener listener) {
        this.chatSendCallback = listener;
    }

    /** The draft the box opens with (in send-draft mode, the one it sends); none here. */
    @Nullable
    protected String getDraftToSend() {
        return null;
    }

    /** Sends what the box holds, unless the listener sends it itself; a send that fails is told to the listener. */
    public void performSend() {
        // When the listener takes over the send, the box neither sends nor clears its text.
        if (chatSendCallback != null && chatSendCallback.shouldInterceptSend()) {
            return;
        }
        // A failed send keeps the text and reports a null message id to the listener.
        if (!sendInputMessage() && chatSendCallback != null) {
            chatSendCallback.onSendFailed(sessionId, null);
        }
    }

    /** Sends the text to the session in IM mode (a reply when the box has a thread); the message id, or null. */
    @Nullable
    protected String sendIMMessage(@NonNull String text) {
        // Returns null in this class, so an IM-mode send here counts as failed in
        // sendMessageToServer.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger2.debug(LOG_TAG, "onCreateView: ");
        Bundle extras = getArguments();
        View mInputView = null;

        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        mInputView = inflater.inflate(AppResources.layout.zm_chat_input_meta, container, false);

        sendPanel = mInputView.findViewById(AppResources.ViewIds.panelSend);
        voiceModeButton = mInputView.findViewById(AppResources.ViewIds.btnSetModeVoice);
        moreOptsButton = mInputView.findViewById(AppResources.ViewIds.btnMoreOpts);
        cancelScheduleButton = mInputView.findViewById(AppResources.ViewIds.btnCancelSchedule);
        sendButton = mInputView.findViewById(AppResources.ViewIds.btnSend);
        charCounterView = mInputView.findViewById(AppResources.ViewIds.message_length_counter_text_view);
        editCancelButton = mInputView.findViewById(AppResources.ViewIds.btnEditMsgCancel);
        editDoneButton = mInputView.findViewById(AppResources.ViewIds.btnEditMsgDone);
        editScheduleButton = mInputView.findViewById(AppResources.ViewIds.btnEditSchedule);


        // The bottom panel is looked up only inside the actions panel; when either is missing, the
        // alert view below is not added.
        actionsPanel = (ViewGroup) mInputView.findViewById(AppResources.ViewIds.panelActions);
        ViewGroup panelActionsBottom = null;
        if (actionsPanel != null) {
            panelActionsBottom = (ViewGroup) actionsPanel.findViewById(AppResources.ViewIds.panelActionsBottom);
        }

        moreOptionsDivider =  mInputView.findViewById(AppResources.ViewIds.moreOptionsDivederView);
        smartReplyRecycler = (RecyclerView) mInputView.findViewById(AppResources.ViewIds.smart_reply);
        previewContainer = (ViewGroup) mInputView.findViewById(AppResources.ViewIds.preview_container);
        emojiPanel = (FrameLayout) mInputView.findViewById(AppResources.ViewIds.emojiPanel);
        appPanel = (FrameLayout) mInputView.findViewById(AppResources.ViewIds.appPanel);
        emojiButton = (ImageButton) mInputView.findViewById(AppResources.ViewIds.btnEmoji);
        charCounterText = (TextView) mInputView.findViewById(AppResources.ViewIds.txtCharatersLeft);
        inputBoxView = mInputView.findViewById(AppResources.ViewIds.inputBox);
        holdToTalkButton = (Button) mInputView.findViewById(AppResources.ViewIds.btnHoldToTalk);
        // The edit text sits in a ViewStub; the helper reuses an already inflated one or inflates
        // the stub.
        inputEditText = inflateCommandEditText(mInputView, AppResources.ViewIds.subCommandEditText, AppResources.ViewIds.inflatedCommandEditText);

        if (inputEditText != null) {
            ViewGroup.LayoutParams lp = inputEditText.getLayoutParams();
            // Only inside a LinearLayout row: weight 1 lets the text box take the width left over
            // by the buttons, centred vertically.
            if (lp instanceof LinearLayout.LayoutParams) {
                final LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                llp.rightMargin = 0;
                llp.weight = 1;
                llp.gravity = Gravity.CENTER_VERTICAL;
                inputEditText.setLayoutParams(llp);
            }

            ChatSessionManager chatSessionMgr = ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager();
            // Hyperlink handling follows the session manager's setting, and the box reports
            // commands and length changes back through this fragment.
            inputEditText.setIsDisableHyperLink(chatSessionMgr.isHyperLinkDisabled());
            inputEditText.setCommandListener(this);
        } else {
            ErrorReporter.report("mEdtMessage is null");
        }

        if (voiceModeButton != null) {
            voiceModeButton.setOnClickListener(this);
        }
        if (moreOptsButton != null) {
            moreOptsButton.setOnClickListener(this);
        }
        if (cancelScheduleButton != null) {
            cancelScheduleButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            // Same two steps as the Ctrl+Enter handler; unlike performSend, this path calls
            // sendInputMessage directly without asking the listener.
            sendButton.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@Nullable View v) {
                    onSendAction(false);
                    sendInputMessage();
                }
            });
        }
        if (editCancelButton != null) {
            editCancelButton.setOnClickListener(this);
        }
        if (editDoneButton != null) {
            editDoneButton.setOnClickListener(this);
        }
        if (editScheduleButton != null) {
            editScheduleButton.setOnClickListener(this);
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }

        EventRegistry.getInstance().register(this);

        if (inputEditText != null) {
            inputEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Only Ctrl+Enter on key-down sends; returning true consumes that event, and
                    // every other key returns false so the edit text handles it.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.isCtrlPressed()) {
                        onSendAction(false);
                        sendInputMessage();
                        return true;
                    }
                    return false;
                }
            });
        }

        // Both flags default to true when there are no arguments or the keys are missing.
        boolean enableSendTo = true;
        isChatSendEnabled = true;
        if (extras != null) {
            enableSendTo = extras.getBoolean(ENABLE_SEND_TO_KEY, true);
            isChatSendEnabled = extras.getBoolean("chat_send_enable", true);
        }

        topPaddingView = mInputView.findViewById(AppResources.ViewIds.top_padding_view);
        initActionsPanel(actionsPanel, enableSendTo, isChatSendEnabled);

        // The alert is inflated with no parent and only attached when the bottom panel exists;
        // disabledAlertText is set in the same branch.
        View alertView = inflater.inflate(AppResources.layout.zm_meta_meeting_disabled_alert_view, null);
        if (panelActionsBottom != null){
            this.disabledAlertView = alertView.findViewById(AppResources.ViewIds.llDisabledAlert);
            disabledAlertText = (TextView) alertView.findViewById(AppResources.ViewIds.txtDisabledAlert);
            panelActionsBottom.addView(alertView);
        }
        // The keyboard is requested as soon as the view is built.
        showKeyboard();
        return mInputView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates chat availability each time the fragment resumes, so the alert and send
        // panel follow chat options changed while it was away.
        updateChatEnableState();
    }

    /**
     * Returns false, so the back press is not consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onKeyboardOpen() {
    }

    public void onKeyboardClosed() {
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnChatInputListener(@Nullable OnChatInputListener listener) {
    }

    public void setOnFocusListener(@Nullable FocusListener listener) {
        this.focusListener = listener;
    }

    /**
     * Stored by setOnFocusListener into focusListener.
     */
    public interface FocusListener {
        void onFocusChanged(boolean hasFocus);
    }

    /**
     * With SOURCE retention the annotation is kept only in source, with no runtime checks.
     * getInputMode returns Meeting here; the team chat's box returns IM.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatInputMode {
        /**
         * Compared with getInputMode in sendMessageToServer: Meeting goes through sendTextMessage,
         * any other value through sendIMMessage.
         */
        int IM = 0;
        int Meeting = 2;
    }

    /**
     * 在stub未被inflate时inflate输入框
     */
    @Nullable
    public CommandEditText inflateCommandEditText(@NonNull View view, int stubId, @IdRes int inflatedId) {
        // Once the stub has been inflated it is replaced by the view with inflatedId, so this
        // lookup returns it on later calls.
        CommandEditText editText = (CommandEditText) view.findViewById(inflatedId);
        if (editText != null) {
            return editText;
        }
        // Reached only when no inflated edit text exists yet.
        ViewStub viewStub = (ViewStub) view.findViewById(stubId);
        if (ViewStubUtils.canInflate(viewStub)) {
            return (CommandEditText) ViewStubInflater.inflateStub(viewStub,
                    AppResources.layout.viewstub_meet_command_edit_view_meta, view, inflatedId);
        }
        com.google.android.gms.internal.mlkit_common.a.w("viewStub has no inflated id");
        // Here editText is null; onCreateView reports the missing edit text.
        return editText;
    }

    public void updateReadOnlyState(@NonNull String chatOption, boolean isReadOnly) {

    }

    /**
     * Each state carries a category, and callers test isEnable or isDisable rather than the
     * specific constant, so the reason only matters to code that inspects it.
     */
    public  enum CHAT_ENABLE_STATE {
        CHAT_DISABLED_BY_INVALID_CODE(Category.DISABLE),

        CHAT_DISABLED_BY_DLP_OR_CMA(Category.DISABLE),
        CHAT_DISABLED_BY_DM_SUBGROUP_LIMIT(Category.DISABLE),
        CHAT_DISABLED_BY_CHATDISABLED(Category.DISABLE),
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
            return category;
        }

        public boolean isDisable() {
            return category == Category.DISABLE;
        }
        public boolean isEnable() {
            return category == Category.ENABLE;
        }

        public enum Category {
            ENABLE,
            DISABLE
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. A host whose chat is disabled gets
     * CHAT_DISABLED_BY_CHATDISABLED, because that check comes before the host check. An attendee
     * in silent mode is enabled whatever the privilege value.
     */
    public CHAT_ENABLE_STATE getChatEnableState() {
        // No conference module or no chat options gives CHAT_DISABLED_BY_INVALID_CODE, so the box
        // shows the disabled alert.
        ChatOption chatOption = ZoomMessengerContext.INSTANCE.getConfModule() == null ? null : ZoomMessengerContext.INSTANCE.getConfModule().getChatOption();
        if (chatOption == null) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_INVALID_CODE;
        }
        if (chatOption.isChatDisabledByDlp() || chatOption.isChatDisabledByCMA()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_DLP_OR_CMA;
        }
        if (chatOption.isChatDisabled()) {
            return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
        }
        if (chatOption.isHostOrCohost()) {
            return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_HOST_OR_COHOST;
        }
        int attendeeChatPriviledge = chatOption.getAttendeeChatPriviledge();
        // Only non-panelists reach the attendee checks; a panelist who is not host or cohost falls
        // through to CHAT_ENABLED.
        if (!chatOption.isPanelist()) {
            if (!chatOption.isAllowAttendeeOrWaitingRoomerChat()) {
                return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_NOT_ALLLOW_ATTENDEE_OR_WR;
            }
            if (chatOption.isInSilentMode()) {
                return CHAT_ENABLE_STATE.CHAT_ENABLED_ATTENDEE_IN_SILENTMODE;
            }
            // Privilege values 2, 3 and 4 each disable chat; any other value, for example 1, ends
            // in CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR.
            if (attendeeChatPriviledge == 3) {
                return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
            }
            if (attendeeChatPriviledge == 2) {
                return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
            }
            if (attendeeChatPriviledge == 4) {
                return CHAT_ENABLE_STATE.CHAT_DISABLED_BY_CHATDISABLED;
            }
            return CHAT_ENABLE_STATE.CHAT_ENABLED_BY_ALLLOW_ATTENDEE_OR_WR;
        }

        return CHAT_ENABLE_STATE.CHAT_ENABLED;
    }

    /**
     * 聊天是否可用
     * @return
     */
    public boolean isChatEnabled() {
        return getChatEnableState().isEnable();
    }

    public boolean isRoomLocked() {
        return false;
    }

    public boolean isAnnouncement() {
        return false;
    }

    public boolean isE2eChat() {
        return false;
    }

    /** Reactions may be added while the chat is enabled. */
    public boolean canAddReaction(@Nullable ChatMessageItem item) {
        // The item is not inspected; the answer depends only on getChatEnableState.
        return isChatEnabled();
    }

    /** The thread the box replies in; null for a top-level message. */
    @Nullable
    public String getReplyMessageId() {
        // Returns the threadId field as it stands, including one given by setThreadInfo.
        return threadId;
    }

    public void refreshChatEnableState() {
        updateChatEnableState();
    }

    /** The box shows again whether the chat can be used (its session's group changed). */
    public void refreshInputState() {
        // Skipped while the fragment is detached or has no view, since updateChatEnableState
        // writes to the alert and panel views.
        if (isAdded() && getView() != null) {
            updateChatEnableState();
        }
    }

    /** The page the box serves (the meeting chat's threads page). */
    @Nullable
    protected ChatContext2 hostPage;

    /**
     * The stored page is what V reads to reach the messenger.
     */
    public void a(@Nullable ChatContext2 hostPage) {
        this.hostPage = hostPage;
    }

    /** The box hears the page's keyboard opening and closing through the page's keyboard detector. */
    public void a(@Nullable ZMKeyboardDetector keyboardDetector) {
        // A null detector leaves the box without keyboard open and close events.
        if (keyboardDetector == null) {
            return;
        }
        keyboardDetector.setKeyboardListener(new ZMKeyboardDetector.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                MMChatInputFragment.this.onKeyboardOpen();
            }

            @Override
            public void onKeyboardClosed() {
                MMChatInputFragment.this.onKeyboardClosed();
            }
        });
    }

    /** PLACEHOLDER: the state of the multitasking container the box's page is in; no line says what the box does with it. */
    public void setContainerState(@Nullable ZmMultitaskingContainerStateEnum state) {
    }

    /** Closes the box's emoji and app panels (before the page opens another page over it). */
    public void m5() {
        // Hides the emoji panel first, then the app panel.
        hideEmojiPanel();
        hideAppPanel();
    }

    /** An end-to-end encrypted message may be edited (the core allows editing encrypted messages); showTip: unused here. */
    public boolean V(boolean showTip) {
        // False when no page has been set or the page has no messenger; otherwise the messenger's
        // e2eGetCanEditMessage answer.
        ZoomMessenger messenger = hostPage == null ? null : hostPage.getMessengerInst().getZoomMessenger();
        return messenger != null && messenger.e2eGetCanEditMessage();
    }

    /** Puts the message's text in the box to be edited. */
    public void j(@NonNull ChatMessageItem item) {
        // Does nothing when the message has no body; afterwards the cursor sits after the last
        // character.
        if (inputEditText != null && item.getMessageBody() != null) {
            inputEditText.setText(item.getMessageBody());
            inputEditText.setSelection(inputEditText.getText().length());
        }
    }

    /** The page is closing: the keyboard goes away with it. */
    public void z4() {
        // Nothing happens when the view was never built.
        if (inputEditText != null) {
            KeyboardUtils.hideSoftKeyboard(inputEditText);
        }
    }

    /** The page's activity exists again (after a configuration change): the box shows the chat's current state. */
    public void z5() {
        // Same check as onResume and refreshChatEnableState.
        updateChatEnableState();
    }

    public void updateChatEnableState() {
        // Enabled hides the alert and shows the send panel; disabled sets the alert text first,
        // then swaps the two.
        if (isChatEnabled()) {
            setAlertVisibility(View.GONE, View.VISIBLE);
        } else {
            // 聊天不可用展示alert条
            disabledAlertText.setText(AppResources.string.zm_webinar_txt_chat_disabled_65892);
            setAlertVisibility(View.VISIBLE, View.GONE);
        }
    }

    protected TextView disabledAlertText;

    /**
     * 切换alert条和输入框
     * @param alertVisible alert条是否可见
     * @param inputpanelVisible 输入框是否可见
     */
    public void setAlertVisibility(int alertVisible, int inputpanelVisible) {
        // -1 leaves that view as it is; for example setAlertVisibility(View.VISIBLE, -1) shows the
        // alert and leaves the send panel untouched.
        if (disabledAlertView != null && alertVisible != -1) {
            disabledAlertView.setVisibility(alertVisible);
        }
        if (sendPanel != null && inputpanelVisible != -1) {
            sendPanel.setVisibility(inputpanelVisible);
        }
    }

    public boolean checkChatEnabled(@Nullable ChatMessageData item) {
        // The item is not read. When chat is disabled, a toast with the same text as the alert is
        // shown.
        if (isChatEnabled()) {
            return true;
        } else {
            ToastUtils.show(getString(AppResources.string.zm_webinar_txt_chat_disabled_65892), 1);
            return false;
        }
    }

    /**
     * 输入框最大字数
     * @return
     */
    private int getMaxInputLength() {
        return MAX_INPUT_LENGTH;
    }

    public void setGifMode(boolean autoOpenGif) {

    }

    /**
     * 获取输入框内容，带过滤
     * @return
     */
    private String getInputText() {
        // Returns the box text trimmed at both ends, e.g. "  hi \n" becomes "hi", and "" when
        // there is no box or no text.
        if(inputEditText == null){
            return "";
        }

        if(inputEditText.getText() != null) {
            return inputEditText.getText().toString().trim();
        }

        return "";
    }

    private String getSessionIdOrEmpty() {
        // Gives "" instead of null when no session id has been set.
        if (sessionId != null) {
            return sessionId;
        }
        return "";
    }

    /**
     * Both callers trim before calling, so the length limit applies to the trimmed text; null,
     * empty, over 500 characters or whitespace-only are all refused.
     */
    private boolean isValidMessage(@Nullable String message) {
        // 空字符串
        if (StringUtils.isEmpty(message)) {
            return false;
        }

        //校验长度
        if (message.length() > getMaxInputLength()) {
            return false;
        }

        if (StringUtils.isEmpty(message)) {
            return false;
        }

        // Catches whitespace-only text when a caller passes untrimmed input.
        if (StringUtils.isEmpty(message.trim())) {
            return false;
        }

        return true;
    }

    /**
     * Meeting mode sends through the meeting chat, IM mode through sendIMMessage. Exceptions are logged and reported as
     * failure, so the input text is kept.
     */
    private boolean sendMessageToServer(String str) {
        // Every exception is caught here, so callers only see true or false.
        try {
            // 获取当前模式，Meeting,IM
            int inputMode = getInputMode();

            if (inputMode == ChatInputMode.Meeting) {
                return sendTextMessage(str);
            } else {
                // The start time is taken before the IM send, but a TrackingEvent is only made
                // when a message id comes back, so a failed send leaves the previous event.
                long startTime = System.currentTimeMillis();
                String msgID = sendIMMessage(str);
                if (StringUtils.isEmpty(msgID)) {
                    return false;
                }
                performanceEvent = new TrackingEvent(startTime);
                if (chatSendCallback != null) {
                    // No thread means a top-level message (onMessageSent); otherwise the id is
                    // reported as a comment in threadId.
                    if (StringUtils.isEmpty(threadId)) {
                        chatSendCallback.onMessageSent(sessionId, msgID);
                    } else {
                        chatSendCallback.onCommentSent(sessionId, threadId, msgID);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "sendMessageToServer error: %s", e.getMessage());
            return false;
        }
    }

    /**
     * Success clears the box and hides the keyboard; failure keeps the text for another try.
     */
    private void handleSendResult(boolean succed) {
        Logger2.info(LOG_TAG, "handleSendResult, result=%s", succed);
        if (succed) {
            clearInput();
        } else {
            onSendFailed();
        }
    }

    private void onSendFailed() {

    }

    /**
     * Meeting in this class, which routes sends through sendTextMessage.
     */
    public int getInputMode(){
        return ChatInputMode.Meeting;
    }

    public void showAppMessagePreview(@Nullable ZMsgProtos.ChatAppMessagePreviewV2 preview) {}
    public void hideMoreOptions() {}
    public void setDraft(@Nullable String draft, @Nullable String blockEditInfoStr) {}
    public void insertText(@NonNull CharSequence name) {}

    /** The send being measured: started when a message leaves the box, reported (and reset) by its page. */
    @Nullable
    private TrackingEvent performanceEvent;

    @Nullable
    public TrackingEvent getPerformanceEvent() {
        // Null until a send in IM mode succeeds, and again after resetPerformanceEvent.
        return performanceEvent;
    }

    public void resetPerformanceEvent() {
        performanceEvent = null;
    }

    /** Puts text in the box in place of what it holds, the cursor at its end; isEdit: it is a sent message's text. */
    public void setInputText(@Nullable String text, boolean isEdit) {
        if (inputEditText == null) {
            return;
        }
        // A null text empties the box; isEdit does not change what this method does.
        inputEditText.setText(text == null ? "" : text);
        // Moves the cursor after the last character.
        inputEditText.setSelection(inputEditText.length());
    }

    public void setText(@Nullable String text) {
        setInputText(text, false);
    }

    /** Adds text at the end of what the box holds. */
    public void appendText(@NonNull CharSequence text) {
        if (inputEditText != null) {
            // The cursor is moved to the end after appending, wherever it was before.
            inputEditText.append(text);
            inputEditText.setSelection(inputEditText.length());
        }
    }

    /** What the box holds; null before its view exists. */
    @Nullable
    public Editable getEditable() {
        // The live Editable, spans included, not a copy of the text.
        return inputEditText == null ? null : inputEditText.getText();
    }

    /** Whether the box holds text to send. */
    public boolean hasInput() {
        // Uses the trimmed text, so whitespace alone counts as no input.
        return !StringUtils.isEmpty(getInputText());
    }

    /** Puts a sent message's text in the box to be edited, with the keyboard up. */
    public void editMessage(@NonNull CharSequence text) {
        // Same as setInputText with isEdit true, then the keyboard is shown.
        setInputText(text.toString(), true);
        showKeyboard();
    }

    /** The thread the box replies in from now on (null: top-level messages); messageId is the picked message's. */
    public void setThreadInfo(@Nullable String threadId, @Nullable String messageId) {
        // messageId is not used.
        this.threadId = threadId;
        // When the message can't be found, currentThread becomes null and sendMessageWithDlp
        // builds a top-level message although threadId stays set.
        currentThread = loadThread(threadId);
    }

    /** The thread's first message in the box's session, or null when it can't be found. */
    @Nullable
    private ChatMessageData loadThread(@Nullable String id) {
        // Null or empty ids give null without a session lookup.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // The lookup uses the box's sessionId, so a thread id from another session yields null.
        ChatSession session = ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().getSession(sessionId);
        ChatMessage msg = session == null ? null : session.getMessageById(id);
        return msg == null ? null : ChatMessageData.create(msg, sessionId, false, false, getContext(), null, false);
    }

    /** Inserts a mention of the contact ("@name ") at the cursor. */
    public void addMention(@NonNull ZmBuddyMetaInfo buddy) {
        if (inputEditText == null || StringUtils.isEmpty(buddy.getScreenName())) {
            return;
        }
        Editable text = inputEditText.getText();
        if (text == null) {
            return;
        }
        // Example: box "hi |" with the cursor at 3 and screen name "Ann" inserts "@Ann " at 3,
        // spans 3 to 7 over "@Ann", and puts the cursor at 8, after the space.
        String label = "@" + buddy.getScreenName();
        // getSelectionStart gives -1 when the box has no selection, so the mention then goes at
        // the start.
        int at = Math.max(0, inputEditText.getSelectionStart());
        text.insert(at, label + " ");
        // The span carries the jid and label that identify the mention in the text.
        AtSpan span = new AtSpan();
        span.jId = buddy.getJid();
        span.label = label;
        // Exclusive-exclusive keeps characters typed at either edge of "@name" out of the span;
        // the trailing space is outside it too.
        text.setSpan(span, at, at + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setSelection(at + label.length() + 1);
    }

    /** Whether the box's input row is off screen; typing: only while the user is typing does a shown box count. */
    public boolean isInputHidden(boolean typing) {
        // A missing, detached or not-visible input row always counts as hidden.
        if (inputBoxView == null || !isAdded() || inputBoxView.getVisibility() != View.VISIBLE) {
            return true;
        }
        // Typing true: a shown box counts as hidden unless its edit text has focus. Typing false:
        // a shown box is never hidden.
        return typing && (inputEditText == null || !inputEditText.hasFocus());
    }

    /** Sends text (not what the box holds) to the session, in the thread of threadId when it is given. */
    public boolean sendText(@Nullable CharSequence text, @Nullable String threadId, @NonNull CommandEditText.SendMsgType type) {
        // The type argument is not read; the text is trimmed and checked like box input.
        String message = text == null ? null : text.toString().trim();
        if (!isValidMessage(message)) {
            return false;
        }
        // The box's own thread is saved so a one-off thread id applies to this send only.
        String boxThreadId = this.threadId;
        ChatMessageData boxThread = currentThread;
        if (threadId != null) {
            this.threadId = threadId;
            currentThread = loadThread(threadId);
        }
        try {
            return sendMessageToServer(message);
        } finally {
            // Restored in finally, so the box's thread comes back whether the send succeeds, fails
            // or throws.
            this.threadId = boxThreadId;
            currentThread = boxThread;
        }
    }
    public boolean sendInputMessage() {
        finishComposing();
        // Without a data network this returns false before reading the text; handleSendResult is
        // not called, so the box keeps its text.
        if (!checkNetwork()) {
            return false;
        }

        String str = getInputText();
        if (!isValidMessage(str)) {
            return false;
        }

        // The result is applied to the box (cleared or kept) before being returned.
        boolean sendResult = sendMessageToServer(str);
        handleSendResult(sendResult);
        return sendResult;
    }
    private void finishComposing() {EditTextUtils.finishComposing(this.inputEditText);}
    public void refreshPreview() {
    }
    public void insertContact(@NonNull String key, @NonNull String numberStr, @NonNull String name, @Nullable String emailStr) {
    }
    /**
     * When chat is disabled, a toast is shown and false is returned, so the input is kept.
     */
    private boolean sendTextMessage(String str) {
        // Checked first, so no session or network checks run while chat is disabled.
        if (!checkChatEnabled(null)) {
            return false;
        }
        CharSequence msg = str;
        Editable box = getEditable();
        // Reuses the box's Editable when the trimmed text is exactly the box's content. Example:
        // box "  @Ann hi " gives str "@Ann hi", index 2, and the subsequence 2 to 9 keeps the
        // mention span.
        int start = box == null ? -1 : box.toString().indexOf(str);
        // The equality check keeps text passed in by sendText, which differs from the box, as a
        // plain string, so it carries no mention spans.
        if (box != null && start >= 0 && box.toString().trim().equals(str)) {
            msg = box.subSequence(start, start + str.length());
        }
        // Sent as an ordinary message with an empty giphy id and no images, mentions list or app
        // previews.
        if (!sendMessage(msg, "", CommandEditText.SendMsgType.MESSAGE, null, null, null, null)) {
            return false;
        }
        return true;
    }
    private boolean sendMessage(@Nullable CharSequence inputMsg, @Nullable String giphyId, @NonNull CommandEditText.SendMsgType sendMsgType, @Nullable List<String> imageMimeTypes, @Nullable List<String> atMsg, @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> inputBizApps, @Nullable LinkedHashMap<String, ImageFileItem> imageFileItemLinkedHashMap) {
        // The same send, with no DLP policy event.
        return sendMessageWithDlp(inputMsg, giphyId, sendMsgType, imageMimeTypes, atMsg, null, inputBizApps, imageFileItemLinkedHashMap);
    }


    private boolean sendMessageWithDlp(@Nullable CharSequence inputMsg, @Nullable String giphyId, @NonNull CommandEditText.SendMsgType sendMsgType, @Nullable List<String> imageMimeTypes, @Nullable List<String> atMsg, @Nullable IMProtos.DlpPolicyEvent.Builder dlpPolicyEvent, @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> inputBizApps, @Nullable LinkedHashMap<String, ImageFileItem> imageFileItemLinkedHashMap) {
        ZoomMessengerContext zoomMessengerContext = ZoomMessengerContext.INSTANCE;
        ChatSession session = zoomMessengerContext.getChatModule().getSessionManager().getSession(sessionId);
        // Each precondition returns false without sending: no session, subgroup mode without its
        // member list, no data network, or a connection state of 0.
        if (session == null) {
            return false;
        }

        ChatSessionManager mChatMgr = zoomMessengerContext.getChatModule().getSessionManager();
        MentionGroupMgr subgroupMembers = mChatMgr.getSubgroupMembers();

        if (mChatMgr.isSubgroupMode() && subgroupMembers == null) {
            return false;
        }

        if (!NetworkUtil.hasDataNetwork(getActivity())) {
            return false;
        }

        if (zoomMessengerContext.getChatModule().getMessenger().getConnectionState() == 0) {
            return false;
        }
        CharSequence chatMsg = inputMsg;
        // The message type decides what goes out; SLASH_COMMAND and GIPHY can return before any
        // text message is built.
        switch (sendMsgType) {
            case SLASH_COMMAND:
                // In this branch giphyId carries the jid given to the command, and the command is
                // recorded in the session's history first.
                session.addCommandHistory(inputMsg == null ? "" : inputMsg.toString(), giphyId);
                // In a group session the command goes out as a robot command, and no text message
                // follows.
                if (session.isGroup()) {
                    IMProtos.RobotCommand.Builder mRobotCommand = IMProtos.RobotCommand.newBuilder();
                    mRobotCommand.setCommand(inputMsg == null ? "" : inputMsg.toString());
                    mRobotCommand.setJid(giphyId);
                    mRobotCommand.setShortDescription("");
                    ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().sendRobotCommand(mRobotCommand.build());
                    return true;
                }

                ZoomBuddy buddy = session.getBuddy();
                //如果是机器人则只发去掉/部分的文字
                if (buddy != null && buddy.isRobot() && inputMsg != null) {
                    chatMsg = inputMsg;
                    // Example: "/weather today now" becomes "today now"; a single word such as
                    // "/help" has nothing after it and is sent unchanged.
                    String[] items = inputMsg.toString().split(" ");
                    if (items.length > 1) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 1; i < items.length; i++) {
                            sb.append(items[i]);
                            if (i != items.length - 1) {
                                sb.append(" ");
                            }
                        }
                        chatMsg = sb.toString();
                    }
                } else {
                    // A one-to-one session whose buddy is missing or not a robot also gets the
                    // command as a robot command.
                    IMProtos.RobotCommand.Builder mRobotCommand = IMProtos.RobotCommand.newBuilder();
                    mRobotCommand.setCommand(inputMsg == null ? "" : inputMsg.toString());
                    mRobotCommand.setJid(giphyId);
                    mRobotCommand.setShortDescription("");
                    ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().sendRobotCommand(mRobotCommand.build());
                    return true;
                }
                break;
            case MESSAGE:
                chatMsg = inputMsg;
                break;
            case GIPHY:
                // Returns true without sending anything.
                return true;
            default:
                if (TextUtils.isEmpty("")) {
                    ToastUtils.show(AppResources.string.zm_hint_msg_send_failed, 1);
                    return false;
                } else {
                    ChatMessage msg = session.getMessageById("");
                    if (msg == null) {
                        return false;
                    } else {
                        if (chatSendCallback != null) {
                            chatSendCallback.onMessageSent(this.sessionId, "");
                        }
                        return true;
                    }
                }
        }


        // atInfos is what the message carries; infos holds the raw mentions read from the text.
        ArrayList<ZMsgProtos.AtInfoItem> atInfos = new ArrayList<>();
        ArrayList<AtMentionInfo> infos = new ArrayList<>();
        boolean hasAtAll = false;
        // Mentions are read only from spans, so they are collected only when the message is an
        // Editable. Text from the box is passed with its spans, so its mentions are sent.
        if (chatMsg instanceof Editable) {
            if (inputEditText != null) {
                infos.addAll(inputEditText.getMentions((Editable) chatMsg, 2));
                infos.addAll(inputEditText.getMentions((Editable) chatMsg, 3));
            }
        }

        // Mentions are gathered for kinds 2 and 3 only.
        if (!infos.isEmpty()) {

            for (AtMentionInfo ai : infos) {
                //过滤非法@成员
                if (ai.getType() == 3 && TextUtils.equals(ai.getJid(), sessionId)) {
                    // A kind-3 mention whose jid equals this session's id is skipped.
                    continue;
                }

                String atName = "";
                if (chatMsg == null) {
                    atName = "";
                } else {
                    atName = chatMsg.subSequence(ai.getStart(), ai.getEnd()).toString();
                }
                // The mention is kept only while the text in its range still equals its label;
                // e.g. "@Ann" edited to "@An" no longer matches and is dropped.
                if (StringUtils.isSameString(atName, ai.getLabel())) {
                    // Mentions ending at or after the 500-character limit are dropped.
                    if (ai.getEnd() < getMaxInputLength()) {
                        ZMsgProtos.AtInfoItem.Builder atInfo = ZMsgProtos.AtInfoItem.newBuilder();
                        atInfo.setJid(ai.getJid());
                        atInfo.setPositionStart(ai.getStart());
                        // Example: "@Ann" at 0 with end 4 gives end position 3; "@Ann " with end 5
                        // also gives 3, the mention's last character.
                        atInfo.setPositionEnd(ai.getEnd() - (atName.endsWith(" ") ? 2 : 1));

                        if (ai.getType() == 2) {
                            // A kind-2 mention of a mention group in subgroup mode becomes type 4.
                            // When subgroup mentions are not enabled, each group member is added
                            // first as its own type-1 item at position 0 to 0, ahead of the group
                            // item.
                            if (mChatMgr.isSubgroupMode() && subgroupMembers != null && subgroupMembers.isMentionGroup(ai.getJid())) {
                                atInfo.setType(4);
                                if (!mChatMgr.isSubgroupAtEnabled()) {
                                    List<String> ids = subgroupMembers.getMentionGroupMembers(ai.getJid());
                                    for (String jid : ids) {
                                        ZMsgProtos.AtInfoItem.Builder subGroupMemberAtInfo = ZMsgProtos.AtInfoItem.newBuilder();
                                        subGroupMemberAtInfo.setJid(jid).setType(1).setPositionStart(0).setPositionEnd(0);
                                        atInfos.add(subGroupMemberAtInfo.build());
                                    }
                                }
                            } else {
                                // Any other kind-2 mention becomes type 1.
                                atInfo.setType(1);
                            }
                        } else if (ai.getType() == 3) {
                            atInfo.setType(3);
                        } else {
                            atInfo.setType(0);
                        }

                        // An "everyone" mention, by the select-everyone jid or the session's
                        // mention jid, of kind 2.
                        if ((StringUtils.isSameString(ai.getJid(), "jid_select_everyone") || TextUtils.equals(ai.getJid(), AppContextBuilder.getSessionMentionJid(sessionId))) && ai.getType() == 2) {
                            // When at-all is enabled, the jid is normalised to the session's
                            // mention jid, the type becomes 2 and the message is flagged at-all;
                            // otherwise a toast is shown and the item keeps the jid and type set
                            // above.
                            if (ChatSession.isAtAllEnabled(this.sessionId)) {
                                hasAtAll = true;
                                atInfo.setJid(AppContextBuilder.getSessionMentionJid(sessionId));
                                atInfo.setType(2);
                            } else {
                                ToastUtils.show(getString(AppResources.string.zm_hint_at_all_disabled_467643), 1);
                            }
                        }
                        atInfos.add(atInfo.build());
                    }
                }
            }
        }

        SendMessageParams sendMessageParams = newSendMessageParams(isE2eMode);

        // Type 0 unless app previews below change it to 17.
        sendMessageParams.setMessageType(0);

        // 设置回复消息对应的消息内容作为preview
        if (currentThread != null) {
            String previewStr;

            // Plain thread messages of type 0 or 1 with text preview their text; other plain types
            // give no preview source.
            if (!currentThread.isRichText() && !currentThread.isTemplate() && !currentThread.isAppMessage()) {
                if ((currentThread.messageType == 0 || currentThread.messageType == 1)
                        && !StringUtils.isEmpty(currentThread.messageText)) {
                    previewStr = currentThread.messageText.toString();
                } else {
                    previewStr = null;
                }
            } else if (currentThread.messageType != 60 && currentThread.messageType != 59) {
                // Rich, template or app messages of types 32 or 33 preview the plain text of their
                // styled content; other types use their preview text.
                if (currentThread.messageType == 32 || currentThread.messageType == 33) {
                    previewStr = TextFormatUtils.toPlainText(currentThread.styledContent);
                } else if (!StringUtils.isEmpty(currentThread.previewText)) {
                    previewStr = currentThread.previewText;
                } else {
                    previewStr = null;
                }
            } else if (currentThread.messageText != null) {
                // Types 59 and 60 preview at most 20 characters: a 25-character text becomes its
                // first 20 plus "...", 23 characters in all; a 20-character text is kept whole.
                previewStr = currentThread.messageText.length() > 20 ?
                        currentThread.messageText.subSequence(0, 20) + "..." :
                        currentThread.messageText.toString();
            } else {
                previewStr = null;
            }

            // The thread's preview and the new text are combined, and the result is only set when
            // it is non-empty.
            String newPreviewStr = TextFormatUtils.buildReplyPreview(previewStr, chatMsg == null ? "" : chatMsg.toString());
            if(!StringUtils.isEmpty(newPreviewStr)) {
                sendMessageParams.setPreviewText(newPreviewStr);
            }
        }
        // The body is the text without its spans, with every U+200C character removed; mentions
        // travel as the items built above.
        sendMessageParams.setBody(chatMsg == null ? "" : chatMsg.toString().replace("\u200c", ""));
        sendMessageParams.setSaveLocal(true);
        // 设置是否@all
        sendMessageParams.setAtAll(hasAtAll);
        sendMessageParams.setLocked(isLocked);

        // 设置AppButton
        if (inputBizApps != null && !inputBizApps.isEmpty()) {
            // In E2E mode the previews are attached but the type stays 0.
            if(!isE2eMode) {
                sendMessageParams.setMessageType(17);
            }
            sendMessageParams.setAppPreviews(inputBizApps);
        }

        if (currentThread == null) {
            // Only a top-level app message gets this fallback preview.
            if (sendMessageParams.getMessageType() == 17) {
                // Example: "hi" becomes "hi \n [Full message cannot be displayed on this
                // version]"; empty text gives the notice alone.
                sendMessageParams.setPreviewText(chatMsg != null && chatMsg.toString().length() != 0
                        ? String.format("%1$s \n %2$s", chatMsg.toString(), "[Full message cannot be displayed on this version]")
                        : String.format("%1$s", "[Full message cannot be displayed on this version]"));
            }
        }

        // An empty or null id means the send failed, and the listener hears nothing.
        String msgID = ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().sendMessage(sendMessageParams, true);
        if (!StringUtils.isEmpty(msgID)) {
            if (chatSendCallback != null) {
                // Replies are reported with the loaded thread's messageId, not the threadId field.
                if(currentThread != null) {
                    chatSendCallback.onCommentSent(this.sessionId, currentThread.messageId, msgID);
                } else {
                    chatSendCallback.onMessageSent(this.sessionId, msgID);
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * A message to the box's session: E2E as given (with the fallback text the core shows where it can't decrypt), and
     * a reply in currentThread (with its comment info) when the box has one.
     */
    @NonNull
    protected SendMessageParams newSendMessageParams(boolean isE2eMode) {
        // Thread type is 1 with no currentThread and 2 with one.
        SendMessageParams sendMessageParams = new SendMessageParams();
        sendMessageParams.setThreadType(currentThread == null ? 1 : 2);
        sendMessageParams.setE2E(isE2eMode);
        sendMessageParams.setSessionId(sessionId);
        // Set on every message; it only matters when E2E is on.
        sendMessageParams.setE2EFakeMessage(getString(AppResources.string.zm_msg_e2e_fake_message));
        // A reply carries the thread's id, server time and sender jid as comment info.
        if (currentThread != null) {
            ZMsgProtos.CommentInfo.Builder commentInfo = ZMsgProtos.CommentInfo.newBuilder();
            commentInfo.setThrId(currentThread.messageId);
            commentInfo.setThrTime(currentThread.serverSideTime);
            commentInfo.setThrOwnerJid(currentThread.senderJid);
            sendMessageParams.setCommentInfo(commentInfo.build());
        }
        return sendMessageParams;
    }

    public void restoreDraft(@Nullable ChatMessage chatMessage, @Nullable String draftStr) {}

    private boolean checkNetwork() {
        // Asks only whether a data network exists; the connection state is checked later, in
        // sendMessageWithDlp.
        if (!NetworkUtil.hasDataNetwork(getActivity())) {
            return false;
        }
        return true;
    }

    /**
     * Called by the send button and Ctrl+Enter before sendInputMessage.
     */
    public void onSendAction(boolean code) {
    }

    public void showMoreOptions() {
    }
}
