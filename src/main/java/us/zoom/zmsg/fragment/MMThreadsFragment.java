package us.zoom.zmsg.fragment;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatMessageData;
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
import us.zoom.proguard.MessageEvent3;
import us.zoom.proguard.MessageForwardHelper;
import us.zoom.proguard.MessageItemClickEvent;
import us.zoom.proguard.MessageMenuHost;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.comm.ListBizContext;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A chat's page: the session's threads (its messages but the comments, oldest first) over the chat's message box.
 * The session comes from the arguments ChatNavigator gives ("sessionID", "isGroup"); the list opens at the
 * "anchorMsg" message (or its thread) when one is given, else at the newest message, and is read again when the
 * session gets, sends or deletes a message. Subclasses put their message box in with
 * {@link #openSession(String, boolean)}. A row's menu (the nav context's entries for its message) runs the picked
 * entry: copy, forward (the share page, request 117), delete, bookmark.
 */
public class MMThreadsFragment extends ZMFragment implements ChatContext2, MessageMenuHost,
        AbsMessageView.OnMessageActionListener {

    private static final int REQUEST_FORWARD = 117;

    @Nullable
    protected String sessionId;
    protected boolean isGroup;
    @Nullable
    protected MMThreadsRecyclerView threadsRecyclerView;
    @Nullable
    protected MMChatInputFragment chatInputFragment;
    /** Holds the message box, under the list. */
    @Nullable
    protected FrameLayout panelActions;
    @Nullable
    private MessageActionController actionController;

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
        openSession(sessionId, false);
        loadThreads(args == null ? null : (MMContentMessageAnchorInfo) args.getSerializable(ChatNavigator.ARG_ANCHOR));
    }

    @Override
    public void onDestroyView() {
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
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

    /**
     * A row asks for its message's menu: the nav context's entries for the message but reply (the page opens no
     * thread's comments); the picked entry runs through the page's action controller.
     */
    @Override
    public boolean onMessageAction(@Nullable MessageItemAction action, @NonNull MessageEvent3 event) {
        FragmentActivity activity = getActivity();
        ChatMessageData data = event instanceof MessageItemClickEvent
                ? ((MessageItemClickEvent) event).getMessage() : null;
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (action != MessageItemAction.MessageItemShowContextMenu || activity == null || data == null
                || messenger == null) {
            return false;
        }
        ZoomChatSession session = messenger.getSessionById(data.sessionId);
        ChatMessage message = session == null ? null : session.getMessageById(data.messageId);
        ChatMessageItem item = message == null ? null
                : ListBizContext.Companion.messageItemOf(getMessengerInst(), getNavContext(), message, activity);
        if (item == null) {
            return false;
        }
        ArrayList<ContextMenuItem> entries = getNavContext().getMenuProvider(this)
                .getMenuItems(activity, item, false, anyMessage -> false, activity);
        entries.removeIf(entry -> entry.getAction() == 6);
        ZMMenuAdapter<ContextMenuItem> adapter = new ZMMenuAdapter<>(activity, false);
        adapter.addAll(entries);
        new ZmAlertDialog.AlertDialogBuilder(activity)
                .setAdapter(adapter, (dialog, which) ->
                        getActionController().onAction(this, adapter.getItem(which).getAction(), item))
                .create().show();
        return true;
    }

    @NonNull
    private MessageActionController getActionController() {
        if (actionController == null) {
            actionController = new ListBizContextBuilder(this).withCopy().withStar().withShare()
                    .withDeleteDialog((messageId, session) ->
                            getNavContext().getChatNavigator().createDeleteMessageConfirmDialog(messageId, session))
                    .onForward(message -> {
                        forwardMessage(message);
                        return Unit.INSTANCE;
                    })
                    .build();
        }
        return actionController;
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
