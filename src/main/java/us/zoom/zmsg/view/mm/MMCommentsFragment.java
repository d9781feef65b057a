package us.zoom.zmsg.view.mm;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.DeepLinkViewModelFactory;
import us.zoom.proguard.FileMenuItem;
import us.zoom.proguard.ListBizContextBuilder;
import us.zoom.proguard.ListenerRegistry;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageActionController;
import us.zoom.proguard.MessageItemClickEvent;
import us.zoom.proguard.MessageMenuHost;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ReminderConfig;
import us.zoom.proguard.ReminderDataSource;
import us.zoom.proguard.ReminderViewModel;
import us.zoom.proguard.ReminderViewModelFactory;
import us.zoom.proguard.ThreadDataUIObserver;
import us.zoom.proguard.ThreadMenuHelperBase;
import us.zoom.proguard.UrlOpener;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.comm.ListBizContext;
import us.zoom.zmsg.message.core.MMCommMsgInputFragment;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A thread's comments page: the thread's message and its comments (MMCommentsRecyclerView, paged from the core's comment
 * data, which this page passes on to the list). The thread comes from the arguments ("sessionID", "isGroup", "groupId",
 * "buddyId", ARG_THREAD_ID and the optional "anchorMsg"). A row's menu shows the entries the product line's subclass
 * builds ({@link #getContextMenuItems}); the picked entry runs: copy, bookmark, reminder ({@link #onMessageSelected}),
 * delete ({@link #createDeleteConfirmDialog}). Subclasses say which messenger, nav context and chat rules they use.
 * The base ({@link MMCommMsgInputFragment}) holds the message box and the message translation (a thread's comments
 * are translated with it here).
 */
public abstract class MMCommentsFragment extends MMCommMsgInputFragment implements MessageMenuHost,
        AbsMessageView.OnMessageActionListener {

    public static final String ARG_THREAD_ID = "threadId";

    @Nullable
    protected String sessionId;
    @Nullable
    protected String groupId;
    @Nullable
    protected String buddyJid;
    @Nullable
    protected String threadId;
    protected boolean isGroupChat;
    /** Whether the signed-in user may edit messages here (the menus offer edit). */
    protected boolean canEdit = true;
    /** Set once the user reacted to a message on this page. */
    protected boolean isChannelMode;
    @Nullable
    protected MMContentMessageAnchorInfo anchorInfo;
    @Nullable
    protected MMCommentsRecyclerView commentsRecyclerView;
    /** When each reaction emoji was last tapped (the pages ignore a repeat within a second). */
    @NonNull
    protected final Map<CharSequence, Long> lastEmojiClickTime = new HashMap<>();
    protected ReminderViewModel messageViewModel;
    protected DeepLinkViewModel deepLinkViewModel;
    @NonNull
    protected final FileHelper fileHelper = new FileHelper();
    @Nullable
    protected ListenerRegistry listenerRegistry;
    @Nullable
    private ConfChatUserListener messageFilter;
    @Nullable
    private MessageActionController menuController;

    /** Passes the comment data the core loads for the list's requests to the list. */
    private final ThreadDataUIObserver commentDataObserver = new ThreadDataUIObserver() {
        @Override
        public void OnGetCommentData(@Nullable byte[] data) {
            MMCommentsRecyclerView list = commentsRecyclerView;
            if (list == null || data == null || data.length == 0) {
                return;
            }
            try {
                list.onGetCommentData(IMProtos.CommentDataResult.parseFrom(data));
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(getLogTag(), e, "OnGetCommentData: bad data");
            }
        }
    };

    /** Whether files and images may be sent from this page (the account's file transfer restriction). */
    public class FileHelper {
        public boolean canSendFile(@NonNull String... sessionIds) {
            return !getMessengerInst().isFileActionRestricted();
        }

        public boolean canSendImage(@NonNull String... sessionIds) {
            return !getMessengerInst().isFileActionRestricted();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        commentsRecyclerView = new MMCommentsRecyclerView(inflater.getContext());
        commentsRecyclerView.commentsAdapter.setOnMessageActionListener(this);
        return commentsRecyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(ChatNavigator.ARG_SESSION_ID);
            isGroupChat = args.getBoolean(ChatNavigator.ARG_IS_GROUP);
            groupId = args.getString(ChatNavigator.ARG_GROUP_ID);
            buddyJid = args.getString(ChatNavigator.ARG_BUDDY_ID);
            threadId = args.getString(ARG_THREAD_ID);
            anchorInfo = (MMContentMessageAnchorInfo) args.getSerializable(ChatNavigator.ARG_ANCHOR);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageViewModel = new ViewModelProvider(this, new ReminderViewModelFactory(
                new ReminderDataSource(getMessengerInst()), new ReminderConfig(getMessengerInst()))).get(ReminderViewModel.class);
        deepLinkViewModel = new ViewModelProvider(this, new DeepLinkViewModelFactory(getMessengerInst()))
                .get(DeepLinkViewModel.class);
        messageFilter = createMessageFilter();
        listenerRegistry = new ListenerRegistry(getMessengerInst());
        registerListeners();
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = messenger == null || sessionId == null ? null : messenger.getSessionById(sessionId);
        ChatMessage thread = session == null || threadId == null ? null : session.getMessageById(threadId);
        if (commentsRecyclerView != null && sessionId != null && thread != null) {
            commentsRecyclerView.initialize(sessionId,
                    ChatMessageData.create(thread, sessionId, isGroupChat, true, getContext(), null, false), isGroupChat,
                    threadId, thread.getServerSideTime());
            commentsRecyclerView.loadComments(true, true);
        }
    }

    @Override
    public void onDestroyView() {
        if (listenerRegistry != null) {
            listenerRegistry.clear();
            listenerRegistry = null;
        }
        commentsRecyclerView = null;
        super.onDestroyView();
    }

    /** Registers the page's listeners: the core's comment data for the list; subclasses add theirs after. */
    public void registerListeners() {
        if (listenerRegistry != null) {
            listenerRegistry.register(commentDataObserver);
        }
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public MMCommentsRecyclerView getCommentsRecyclerView() {
        return commentsRecyclerView;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    @NonNull
    public String getLogTag() {
        return "MMCommentsFragment";
    }

    /** The message's more button: its menu (the subclass's entries). */
    @Override
    public void performMessageAction(@Nullable ChatMessageItem messageItem) {
        showMessageMenu(getActivity(), messageItem);
    }

    /** A tap on the message goes to the page's message filter. */
    @Override
    public void handleMessageClick(@Nullable View view, int index, @NonNull ChatMessageItem messageItem,
            @Nullable String threadId, @Nullable CharSequence content) {
        if (messageFilter != null) {
            messageFilter.onMessageClicked(messageItem);
        }
    }

    /** Where the message's row shows on screen; null when it is not shown. */
    @Nullable
    @Override
    public Rect getMessageBounds(@Nullable ChatMessageItem messageItem) {
        MMCommentsRecyclerView list = commentsRecyclerView;
        if (list == null || messageItem == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(
                list.commentsAdapter.findPosition(messageItem.messageId));
        return holder != null && holder.itemView instanceof AbsMessageView
                ? ((AbsMessageView) holder.itemView).getMessageLocationOnScreen() : null;
    }

    /** The comments page's box, when a subclass put one in, takes the keyboard when asked. */
    @Override
    public void openChatInput(@Nullable String sessionId, boolean isRequestFocus) {
        if (chatInputFragment != null && isRequestFocus) {
            chatInputFragment.showKeyboard();
        }
    }

    /** A message's translation (or its original text again) is shown in its row. */
    @NonNull
    @Override
    public SendCallback getSendCallback() {
        return createRowTextCallback();
    }

    @Override
    protected void showRowText(@Nullable String messageId, @Nullable CharSequence text) {
        MMCommentsRecyclerView list = commentsRecyclerView;
        ChatMessageData row = list == null ? null : list.commentsAdapter.findMessageItem(messageId);
        if (row != null && text != null) {
            row.messageText = text;
            list.refreshIfContains(messageId);
        }
    }

    /** The page's menu actions: copy, bookmark, reminder and delete. */
    @NonNull
    @Override
    public MessageActionController getMessageActionController() {
        if (menuController == null) {
            menuController = new ListBizContextBuilder(this).withCopy().withStar().withRemindMe()
                    .onRemindMe(message -> {
                        onMessageSelected(message);
                        return kotlin.Unit.INSTANCE;
                    })
                    .withDeleteDialog(this::createDeleteConfirmDialog)
                    .build();
        }
        return menuController;
    }

    /** A message of this page's thread: its menus act on it. */
    public boolean canOperateOnMessage(@NonNull ChatMessageItem item) {
        return sessionId != null && sessionId.equals(item.sessionId);
    }

    public boolean isMessageStarred(@NonNull ChatMessageItem item) {
        return item.isStarred;
    }

    public boolean isMessagePinned(@NonNull ChatMessageItem item) {
        return item.isPinned;
    }

    /** Opens a link of a message's text in the browser. */
    public void openLink(@Nullable ChatMessageItem item, @NonNull String link) {
        UrlOpener.openUrl(getContext(), link, null);
    }

    /** Hides the keyboard and the message box's panels before the page closes. */
    public void prepareDismiss() {
        closeInputPanel();
    }

    /** Stops the list's pending work once the page is closing. */
    public void completeDismiss() {
        if (commentsRecyclerView != null) {
            commentsRecyclerView.stopScrollToBottom();
        }
    }

    /** Closes the page. */
    public void dismiss() {
        prepareDismiss();
        completeDismiss();
        finishFragment(true);
    }

    /** The values the page hands to a page it opens for the session. */
    public void onSaveExtras(@NonNull Bundle extras, @Nullable String sessionId) {
        extras.putString(ChatNavigator.ARG_SESSION_ID, sessionId);
    }

    /** The page's handler of a tap on a row's message. */
    @NonNull
    @Override
    public abstract ConfChatUserListener createMessageFilter();

    /** The messenger connected again: the comments are read again. */
    @Override
    public void onConnected() {
        refreshCommentList();
    }

    /** The thread's comments the list holds, as row items; null before the list exists. */
    @Nullable
    public List<ChatMessageItem> getAllMessages() {
        MMCommentsRecyclerView list = commentsRecyclerView;
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = messenger == null || sessionId == null ? null : messenger.getSessionById(sessionId);
        if (list == null || session == null) {
            return null;
        }
        List<ChatMessageItem> items = new ArrayList<>();
        for (int i = 0; i < list.commentsAdapter.getItemCount(); i++) {
            ChatMessageData data = list.commentsAdapter.getItem(i);
            ChatMessage message = data == null || StringUtils.isSameString(data.messageId, threadId) ? null
                    : session.getMessageById(data.messageId);
            ChatMessageItem item = message == null ? null
                    : ListBizContext.Companion.messageItemOf(getMessengerInst(), getNavContext(), message, getContext());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** A message of this page's thread (the thread itself or one of its comments). */
    @Override
    public boolean isInCurrentPage(@NonNull String sessionId, @NonNull String messageId, @Nullable String thrId) {
        return sessionId.equals(this.sessionId) && threadId != null
                && (threadId.equals(thrId) || threadId.equals(messageId));
    }

    @Override
    public void scrollToMessage(@Nullable String messageId, @Nullable String threadId, long serverTime) {
        if (commentsRecyclerView != null) {
            commentsRecyclerView.onScrollToMessage(messageId);
        }
    }

    @Override
    public void closeChatInputView() {
        closeInputPanel();
    }

    @NonNull
    public abstract ThreadMenuHelperBase createCommentsMenuHelper();

    @Nullable
    public abstract ArrayList<ContextMenuItem> getContextMenuItems(@NonNull FragmentActivity activity,
            @Nullable ChatMessageItem message);

    @Nullable
    public abstract List<FileMenuItem> getFileContextMenuItems(@NonNull ChatMessageItem message,
            FragmentActivity activity, @NonNull MMZoomFile attachFile);

    /** The reminder entry of a message's menu was picked. */
    public abstract void onMessageSelected(@NonNull ChatMessageItem message);

    @NonNull
    public abstract DeleteMessageConfirmDialog createDeleteConfirmDialog(@Nullable String messageId,
            @Nullable String sessionId);

    public abstract boolean canHandleMessageAction(@NonNull Fragment fragment, @Nullable ChatMessageItem item,
            @Nullable ChatItemExtra extra);

    public abstract void onMessageAction(@Nullable View view, @Nullable ChatMessageItem item,
            @Nullable ChatItemExtra extra, boolean adding);

    public abstract void onThreadInfoChanged(@Nullable String link);

    public abstract boolean canShowReplyPreview(@Nullable String link);

    public abstract void onGroupActionResult(int groupAction, @NonNull GroupAction action, @Nullable String groupId);

    public abstract void onPreviewGroupInfo(@NonNull String sessionId, @NonNull String linkId,
            @NonNull IMProtos.PrevewGroupInfo info);

    public abstract void refreshCommentList();

    public abstract void Indicate_OnGetReadReceiptCount(@Nullable String sessionId, long serverTime, long count);

    public abstract void Indicate_OnReadReceiptCountUpdate(@Nullable String sessionId, @Nullable String messageId,
            long serverTime, long count);

    public abstract void closeInputPanel();

    public abstract void onCommentsShown();

    public abstract void onCommentsHidden();

    public abstract void onHeaderClicked(@NonNull View view);
}
