package us.zoom.zmsg.fragment;

import android.graphics.Rect;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.FileMenuItem;
import us.zoom.proguard.ItemViewState;
import us.zoom.proguard.ListenerRegistry;
import us.zoom.proguard.MessageActionMenu;
import us.zoom.proguard.MessageItemActionHandler;
import us.zoom.proguard.PinEvent;
import us.zoom.proguard.ReminderConfig;
import us.zoom.proguard.ReminderDataSource;
import us.zoom.proguard.ReminderViewModel;
import us.zoom.proguard.ReminderViewModelFactory;
import us.zoom.proguard.SessionController;
import us.zoom.proguard.ThreadMenuHelperBase;
import us.zoom.proguard.ThreadsPresenter;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatMessageData;
import us.zoom.zmsg.message.core.MMCommMsgInputFragment;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.ChatSessionNativeApi;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.ListBizContextBuilder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageActionController;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MessageForwardHelper;
import us.zoom.proguard.MessageItemClickEvent;
import us.zoom.proguard.MessageMenuHost;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.StickerPickerView;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * A chat's page: the session's threads (its messages but the comments, oldest first) over the chat's message box.
 * The session comes from the arguments ChatNavigator gives ("sessionID", "isGroup"); the list opens at the
 * "anchorMsg" message (or its thread) when one is given, else at the newest message, and is read again when the
 * session gets, sends or deletes a message. Subclasses put their message box in with
 * {@link #openSession(String, boolean)}. A row's menu ({@link #getContextMenuItems}: the nav context's entries for its
 * message) runs the picked entry: copy, forward (the share page, request 117), delete, bookmark. A subclass (the meeting
 * chat's threads page) adds a title bar and its own views (createHeaderView, createFooterView), a threads presenter
 * (initThreadsPresenter) and listeners (registerListeners); a row's tap goes to bindItemViewHolder (a thread opens its
 * comments there) and a reaction label's tap to toggleEmojiReaction. The base ({@link MMCommMsgInputFragment}) holds
 * the message box (chatInputFragment), task creation and the message translation.
 */
public class MMThreadsFragment extends MMCommMsgInputFragment implements MessageMenuHost,
        AbsMessageView.OnMessageActionListener, ThreadsPresenter, View.OnClickListener {

    private static final int REQUEST_FORWARD = 117;

    @Nullable
    protected String sessionId;
    protected boolean isGroup;
    @Nullable
    protected MMThreadsRecyclerView threadsRecyclerView;
    /** Holds the message box, under the list. */
    @Nullable
    protected FrameLayout panelActions;
    @Nullable
    private MessageActionController menuController;
    /** The page's sticker tip (a subclass makes it), its keyboard detector and the view its box's banner hangs under. */
    @Nullable
    protected StickerPickerView stickerPicker;
    @Nullable
    protected ZMKeyboardDetector keyboardDetector;
    @Nullable
    protected View anchorView;
    /** The page's content (its list and box), hidden while a container holding the page is collapsed. */
    @Nullable
    protected View contentView;
    /** What a threads presenter loads for (this page), the presenter a subclass makes in initThreadsPresenter and its model. */
    @Nullable
    protected ThreadsPresenter loadingHelper;
    @Nullable
    protected ThreadsBodyPresenter<?> threadsPresenter;
    @Nullable
    protected SessionModel sessionModel;
    @Nullable
    protected ListenerRegistry listenerRegistry;
    @Nullable
    private ReminderViewModel reminderViewModel;
    @NonNull
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public boolean onIndicateMessageReceived(String session, String senderJid, String messageId) {
            if (sessionId != null && sessionId.equals(session)) {
                loadThreads(null);
            }
            return false;
        }

        @Override
        public void onConfirm_MessageSent(String session, String messageId, int errCode) {
            if (sessionId != null && sessionId.equals(session)) {
                loadThreads(null);
            }
        }

        @Override
        public void Indicate_MessageDeleted(String messageId, String session, MessengerInstance messengerInstance) {
            if (sessionId != null && sessionId.equals(session)) {
                loadThreads(null);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        threadsRecyclerView = new MMThreadsRecyclerView(inflater.getContext());
        threadsRecyclerView.setPresenter(null);
        threadsRecyclerView.getAdapter().setOnMessageActionListener(this);
        root.addView(threadsRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        panelActions = new FrameLayout(inflater.getContext());
        panelActions.setId(R.id.panelActions);
        root.addView(panelActions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        keyboardDetector = new ZMKeyboardDetector(inflater.getContext());
        root.addView(keyboardDetector, new LinearLayout.LayoutParams(0, 0));
        anchorView = threadsRecyclerView;
        contentView = root;
        View header = createHeaderView(root);
        if (header != null) {
            root.addView(header, 0);
        }
        createFooterView(root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(ChatNavigator.ARG_SESSION_ID);
            isGroup = args.getBoolean(ChatNavigator.ARG_IS_GROUP);
        }
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
        listenerRegistry = new ListenerRegistry(getMessengerInst());
        registerListeners();
        loadingHelper = this;
        initThreadsPresenter(view.getContext(), new SessionController(), sessionId, false, null, null, null, null);
        if (threadsPresenter != null && threadsRecyclerView != null) {
            threadsPresenter.setReloader(() -> loadThreads(null));
            threadsRecyclerView.setPresenter(threadsPresenter);
        }
        onViewAttached(view);
        openSession(sessionId, false);
        loadThreads(args == null ? null : (MMContentMessageAnchorInfo) args.getSerializable(ChatNavigator.ARG_ANCHOR));
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
    }

    @Override
    public void onDestroyView() {
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
        if (listenerRegistry != null) {
            listenerRegistry.clear();
            listenerRegistry = null;
        }
        View view = getView();
        if (view != null) {
            onViewDetached(view);
        }
        threadsRecyclerView = null;
        panelActions = null;
        super.onDestroyView();
    }

    /** The messenger whose session the page shows; the team chat's unless a subclass says otherwise. */
    @NonNull
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    /** The messenger connected again: the threads are read again. */
    @Override
    public void onConnected() {
        loadThreads(null);
    }

    /** Puts the page's message box in for the session, with the keyboard up when asked. */
    @Override
    public void openChatInput(@Nullable String sessionId, boolean isRequestFocus) {
        openSession(sessionId, false);
        if (isRequestFocus && chatInputFragment != null) {
            chatInputFragment.showKeyboard();
        }
    }

    /** Hides the keyboard and the box's panels. */
    @Override
    public void closeChatInputView() {
        if (chatInputFragment != null) {
            chatInputFragment.hideEmojiPanel();
            chatInputFragment.hideAppPanel();
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
    }

    /** A tap on the message: as a tap on its row. */
    @Override
    public void handleMessageClick(@Nullable View view, int index, @NonNull ChatMessageItem messageItem,
            @Nullable String threadId, @Nullable CharSequence content) {
        bindItemViewHolder(messageItem, new ItemViewState());
    }

    /** The message's more button: its menu. */
    @Override
    public void performMessageAction(@Nullable ChatMessageItem messageItem) {
        showMessageMenu(getActivity(), messageItem);
    }

    /** Where the message's row shows on screen; null when it is not shown. */
    @Nullable
    @Override
    public Rect getMessageBounds(@Nullable ChatMessageItem messageItem) {
        AbsMessageView row = messageItem == null ? null : findRow(messageItem.messageId);
        return row == null ? null : row.getMessageLocationOnScreen();
    }

    @Nullable
    private AbsMessageView findRow(@Nullable String messageId) {
        MMThreadsRecyclerView list = threadsRecyclerView;
        for (int i = 0; list != null && messageId != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof AbsMessageView && ((AbsMessageView) child).getMessageItem() != null
                    && messageId.equals(((AbsMessageView) child).getMessageItem().messageId)) {
                return (AbsMessageView) child;
            }
        }
        return null;
    }

    /** A top-level message of this page's session (the page shows no comments). */
    @Override
    public boolean isInCurrentPage(@NonNull String sessionId, @NonNull String messageId, @Nullable String thrId) {
        return sessionId.equals(this.sessionId) && (thrId == null || thrId.isEmpty() || thrId.equals(messageId));
    }

    /** The threads are read again, opened at the message. */
    @Override
    public void scrollToMessage(@Nullable String messageId, @Nullable String threadId, long serverTime) {
        loadThreads(new MMContentMessageAnchorInfo(messageId, serverTime, threadId, 0));
    }

    /** A message's translation (or its original text again) is shown in its row. */
    @NonNull
    @Override
    public SendCallback getSendCallback() {
        return createRowTextCallback();
    }

    @Override
    protected void showRowText(@Nullable String messageId, @Nullable CharSequence text) {
        MMThreadsRecyclerView list = threadsRecyclerView;
        ChatMessageData row = list == null ? null : list.getAdapter().findItem(messageId);
        if (row != null && text != null) {
            row.messageText = text;
            list.getAdapter().notifyItemChanged(list.getAdapter().indexOf(row));
        }
    }

    /** The page's menu actions: copy, bookmark, share, delete and forward. */
    @NonNull
    @Override
    public MessageActionController getMessageActionController() {
        if (menuController == null) {
            menuController = new ListBizContextBuilder(this).withCopy().withStar().withShare()
                    .withDeleteDialog(this::createDeleteConfirmDialog)
                    .onForward(message -> {
                        forwardMessage(message);
                        return Unit.INSTANCE;
                    })
                    .build();
        }
        return menuController;
    }

    /** Opens the share page for the message; the chats picked there get it (onActivityResult). */
    private void forwardMessage(@NonNull ChatMessageItem message) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        MessageForwardHelper.showForwardPicker(this, zoomMessenger, message, REQUEST_FORWARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FORWARD && resultCode == Activity.RESULT_OK && data != null) {
            MessageForwardHelper.forwardPicked(getActivity(), this, data);
        }
    }

    /** Puts the page's message box in for the session; none here. */
    public void openSession(@Nullable String sessionId, boolean isNewSession) {
    }

    /** A row's menu: the nav context's entries for its message but reply (the page opens no thread's comments). */
    @Nullable
    public ArrayList<ContextMenuItem> getContextMenuItems(@NonNull FragmentActivity activity, @Nullable ChatMessageItem item) {
        if (item == null) {
            return null;
        }
        ArrayList<ContextMenuItem> entries = getNavContext().getMenuProvider(this)
                .getMenuItems(activity, item, false, anyMessage -> false, activity);
        entries.removeIf(entry -> entry.getAction() == 6);
        return entries;
    }

    /** The delete confirmation of a message (the nav context's). */
    @NonNull
    public DeleteMessageConfirmDialog createDeleteConfirmDialog(@Nullable String messageId, @Nullable String sessionId) {
        return getNavContext().getChatNavigator().createDeleteMessageConfirmDialog(messageId, sessionId);
    }

    // Hooks of the page's subclasses (the meeting chat's threads page); nothing here.

    /** The page's title bar, put above the list; none here. */
    @Nullable
    public View createHeaderView(@Nullable ViewGroup root) {
        return null;
    }

    /** Made after the title bar: the rest of the page's own views. */
    public void createFooterView(@Nullable ViewGroup root) {
    }

    /** Makes the page's threads presenter (threadsPresenter) for the session, over loadingHelper. */
    public void initThreadsPresenter(@NonNull Context context, @NonNull SessionController sessionController,
            @Nullable String sessionId, boolean flag, @Nullable String value1, @Nullable String value2,
            @Nullable String value3, @Nullable String value4) {
    }

    /** A row was tapped: a thread's row opens its comments in the subclass. */
    public void bindItemViewHolder(@Nullable ChatMessageItem item, @NonNull ItemViewState itemViewState) {
    }

    /** A reaction of the message is to be sent (adding) or taken back. */
    public void onMessageAction(@Nullable View view, @Nullable ChatMessageItem item, @Nullable ChatItemExtra extra,
            boolean adding) {
    }

    /** A message's file menu; none here. */
    @Nullable
    public List<FileMenuItem> getFileContextMenuItems(@NonNull ChatMessageItem item, @Nullable FragmentActivity activity,
            @NonNull MMZoomFile file) {
        return null;
    }

    /** The reminder sheet of a message; nothing here. */
    public void onMessageSelected(@NonNull ChatMessageItem item) {
    }

    /** The message's text is quoted in the page's message box. */
    public void p(@NonNull ChatMessageItem item) {
        CharSequence body = item.getMessageBody();
        if (chatInputFragment != null && body != null) {
            chatInputFragment.insertText(body);
        }
    }

    /** The message is edited in the page's message box; nothing here. */
    public void bindItem(@NonNull ChatMessageItem item) {
    }

    /** The page's listeners of the core (listenerRegistry); none here. */
    public void registerListeners() {
    }

    /** What a tapped message is handed to; none here. */
    @Nullable
    public ConfChatUserListener createMessageFilter() {
        return null;
    }

    /** The menus of a message's links; none here. */
    @Nullable
    public ThreadMenuHelperBase createMessageMenuCallback() {
        return null;
    }

    /** The handler of the rows' item actions; none here. */
    @Nullable
    public MessageItemActionHandler createMessageItemCallback() {
        return null;
    }

    public boolean canHandleItemAction(@Nullable ChatMessageItem item, @Nullable ChatItemExtra extra) {
        return false;
    }

    public void onItemActionRequested(@Nullable View view, @Nullable ChatMessageItem item) {
    }

    /** A view of the page that has this page as its click listener was tapped. */
    public void onClickView(@NonNull View view) {
    }

    @Override
    public void onClick(View view) {
        onClickView(view);
    }

    public void onPreviewGroupInfo(@NonNull String sessionId, @NonNull String bizDeepLink,
            @NonNull IMProtos.PrevewGroupInfo groupInfo) {
    }

    public void updateScrollHint(@Nullable PinEvent pinEvent) {
    }

    public void onChatConfigurationChanged(@Nullable Configuration configuration) {
    }

    public void onPopupShown(@Nullable View anchor, @Nullable View parent, @Nullable MessageActionMenu.PopupCallback callback) {
    }

    public void onMessageItemInfo(@Nullable ChatMessageItem item) {
    }

    public void initExtraViews() {
    }

    public void jumpToTeamChatByDeeplink(@Nullable String deeplink) {
    }

    /** The page's layout; the page builds its views in code (0). */
    public int getListLayoutId() {
        return 0;
    }

    /** The page's view is made (onViewCreated) and going (onDestroyView). */
    public void onViewAttached(@NonNull View view) {
    }

    public void onViewDetached(@NonNull View view) {
    }

    public void onAnchorMessageLoaded() {
    }

    public void onSessionReady() {
    }

    /** The page is closing (its back button). */
    public void onInitialDataLoaded() {
        finishFragment(true);
    }

    public void onKeyboardOpen() {
    }

    public void onKeyboardClosed() {
    }

    public void onResumeHook() {
    }

    /** The height of the views over the list (the box's panels); the list keeps its last row in sight. */
    public void setHeaderHeight(int height) {
        if (threadsRecyclerView != null && threadsRecyclerView.getAdapter().getItemCount() > 0) {
            threadsRecyclerView.scrollToPosition(threadsRecyclerView.getAdapter().getItemCount() - 1);
        }
    }

    /** The page's reminders (the reminder sheet reads them). */
    @NonNull
    public ReminderViewModel o3() {
        if (reminderViewModel == null) {
            reminderViewModel = new ViewModelProvider(this, new ReminderViewModelFactory(
                    new ReminderDataSource(getMessengerInst()), new ReminderConfig(getMessengerInst()))).get(ReminderViewModel.class);
        }
        return reminderViewModel;
    }

    /** The session's list is read again (null: whatever the session). */
    public void refreshThreads(@Nullable String session) {
        if (session == null || session.equals(sessionId)) {
            loadThreads(null);
        }
    }

    /** A long press on a row's add-reaction label (no row of this list has one); nothing. */
    public void onLongClickAddReaction(@Nullable View view, @NonNull ChatMessageItem item) {
    }

    /** The thread the page shows; none (a session's threads page). */
    @Nullable
    public String k3() {
        return null;
    }

    @NonNull
    public String getLogTag() {
        return "MMThreadsFragment";
    }

    /** Reads the session's threads from the core and shows them, at the anchor's row when there is one, else at the newest. */
    private void loadThreads(@Nullable MMContentMessageAnchorInfo anchor) {
        MMThreadsRecyclerView list = threadsRecyclerView;
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = messenger == null || sessionId == null ? null : messenger.getSessionById(sessionId);
        if (list == null || session == null) {
            Logger2.info(getLogTag(), "loadThreads: no session %s", sessionId);
            return;
        }
        String anchorId = anchor == null ? null
                : anchor.getThrId() != null && !anchor.getThrId().isEmpty() ? anchor.getThrId() : anchor.getMsgGuid();
        ChatSessionNativeApi api = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi();
        List<ChatMessageData> threads = new ArrayList<>();
        int anchorRow = -1;
        int count = api.getMessageCount(sessionId);
        for (int i = 0; i < count; i++) {
            ChatMessage message = session.getMessageById(api.getMessageByIndex(sessionId, i));
            ChatMessageData data = message == null || message.isComment() ? null
                    : ChatMessageData.create(message, sessionId, isGroup, true, getContext(), null, false);
            if (data != null) {
                if (data.messageId != null && data.messageId.equals(anchorId)) {
                    anchorRow = threads.size();
                }
                threads.add(data);
            }
        }
        list.getAdapter().setData(threads);
        if (anchorRow >= 0) {
            list.getLinearLayoutManager().scrollToPositionWithOffset(anchorRow, 0);
        } else if (!threads.isEmpty()) {
            list.scrollToPosition(threads.size() - 1);
        }
    }
}
