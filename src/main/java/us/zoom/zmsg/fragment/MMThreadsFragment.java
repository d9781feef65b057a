package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ChatSessionNativeApi;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A chat's page: the session's threads (its messages but the comments, oldest first) over the chat's message box.
 * The session comes from the arguments ChatNavigator gives ("sessionID", "isGroup"); the list opens at the
 * "anchorMsg" message (or its thread) when one is given, else at the newest message, and is read again when the
 * session gets or sends a message. Subclasses put their message box in with {@link #openSession(String, boolean)}.
 */
public class MMThreadsFragment extends ZMFragment {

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
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        threadsRecyclerView = new MMThreadsRecyclerView(inflater.getContext());
        threadsRecyclerView.setPresenter(null);
        root.addView(threadsRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        panelActions = new FrameLayout(inflater.getContext());
        panelActions.setId(R.id.panelActions);
        root.addView(panelActions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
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
