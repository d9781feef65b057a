package us.zoom.zimmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.UUID;

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The team chat's message box (IM mode): it sends over the team chat's messenger. In send-draft mode it takes
 * the scheduled draft its arguments name, else the session's active draft of its thread. Its schedule button keeps the
 * typed text as a draft to send at a picked time (ScheduleMessageListener).
 */
public class ZmIMChatInputFragment extends MMChatInputFragment {
    public static final String ARG_SCHEDULED_DRAFT_ID = "arg_scheduled_draft_id";

    @Nullable
    private ZMsgProtos.DraftItemInfo draftToSend;
    private final ScheduleMessageListener scheduleListener = new ScheduleMessageListener(this);

    /** Told when the user asks to send the typed text later. */
    interface ScheduleCompleteCallback {
        void onScheduleRequested();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (editScheduleButton != null) {
            editScheduleButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v != null && v == editScheduleButton) {
            scheduleListener.onScheduleRequested();
            return;
        }
        super.onClick(v);
    }

    @NonNull
    MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    void hideInputPanel() {
        hideEmojiPanel();
        hideAppPanel();
    }

    /**
     * Keeps the typed text as the draft of the session's thread (the thread's active draft, else a new one), the draft
     * being written while activeDraft; its id, or null without a messenger or a session.
     */
    @Nullable
    String saveDraftMessage(boolean activeDraft) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        DraftMessageMgr draftMgr = messenger == null ? null : messenger.getDraftMessageMgr();
        if (draftMgr == null || StringUtils.isEmpty(sessionId)) {
            return null;
        }
        String draftId = null;
        for (ZMsgProtos.DraftItemInfo draft : draftMgr.getSessionDrafts(sessionId)) {
            if (draft.getActiveDraft() && StringUtils.safeString(threadId).equals(draft.getThreadId())) {
                draftId = draft.getDraftId();
            }
        }
        if (draftId == null) {
            draftId = UUID.randomUUID().toString();
        }
        String text = inputEditText == null ? "" : inputEditText.getText().toString();
        ZMsgProtos.DraftItemInfo draft = ZMsgProtos.DraftItemInfo.newBuilder().setDraftId(draftId).setSessionId(sessionId)
                .setThreadId(StringUtils.safeString(threadId)).setDraft(text).setModifiedTime(System.currentTimeMillis())
                .setActiveDraft(activeDraft).build();
        return draftMgr.updateDraft(draft) ? draftId : null;
    }

    static String getScheduleLogSessionId(@NonNull ZmIMChatInputFragment fragment) {
        return fragment.sessionId;
    }

    @Override
    public int getInputMode() {
        return ChatInputMode.IM;
    }

    /** The meeting chat's rules do not bind the team chat's box. */
    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Nullable
    @Override
    protected String getDraftToSend() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        DraftMessageMgr draftMgr = messenger == null ? null : messenger.getDraftMessageMgr();
        if (draftMgr == null) {
            return null;
        }
        Bundle args = getArguments();
        String draftId = args == null ? null : args.getString(ARG_SCHEDULED_DRAFT_ID);
        if (!StringUtils.isEmpty(draftId)) {
            draftToSend = draftMgr.getDraftInfo(draftId);
        } else {
            for (ZMsgProtos.DraftItemInfo draft : draftMgr.getSessionDrafts(sessionId)) {
                if (draft.getActiveDraft() && StringUtils.safeString(threadId).equals(draft.getThreadId())) {
                    draftToSend = draft;
                }
            }
        }
        return draftToSend == null ? null : draftToSend.getDraft();
    }

    @Nullable
    @Override
    protected String sendIMMessage(@NonNull String text) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        ZoomGroup group = messenger.getGroupById(sessionId);
        return messenger.sendText(threadId, sessionId, text, group != null && group.isForceE2EGroup(),
                getString(R.string.zm_msg_e2e_fake_message), draftToSend == null ? null : draftToSend.getFontStyle(),
                false, null);
    }
}
