package us.zoom.zimmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.mm.MMRecordVideoFragment;

import java.io.File;
import java.util.UUID;

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SendMessageParams;
import us.zoom.proguard.StickerInputHandler;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

/**
 * The team chat's message box (IM mode): it sends over the team chat's messenger. It opens with the session's active
 * draft of its thread, in which leaving the chat keeps the typed text; in send-draft mode it takes the scheduled draft
 * its arguments name, else that active draft. Its schedule button keeps the typed text as a draft to send at a picked
 * time (ScheduleMessageListener). Where the account allows video messages,
 * its more-options button opens the video message recorder, and the recorded file is sent to the session. Where emoji
 * are on for the account, its emoji button opens and closes the emoji panel under the box, whose picks are typed into it.
 */
public class ZmIMChatInputFragment extends MMChatInputFragment {
    public static final String ARG_SCHEDULED_DRAFT_ID = "arg_scheduled_draft_id";
    static final int REQUEST_RECORD_VIDEO = 1902;
    /** The message type of a file sent to a chat (as the meeting chat's file send). */
    private static final int MSG_TYPE_FILE = 10;

    @Nullable
    private ZMsgProtos.DraftItemInfo draftToSend;
    private final ScheduleMessageListener scheduleListener = new ScheduleMessageListener(this);
    /** The emoji panel, added into emojiPanel when it is first opened. */
    @Nullable
    private StickerInputViewFragment stickerFragment;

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
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (moreOptsButton != null && messenger != null && messenger.isEnableRecordVideoMessage()) {
            moreOptsButton.setVisibility(View.VISIBLE);
        }
        if (emojiButton != null && StickerInputViewFragment.isStickerEnabled(getMessengerInst())) {
            emojiButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v != null && v == editScheduleButton) {
            scheduleListener.onScheduleRequested();
            return;
        }
        if (v != null && v == moreOptsButton) {
            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            MMRecordVideoFragment.show(this, null, 0, REQUEST_RECORD_VIDEO, sessionId,
                    messenger != null && messenger.getGroupById(sessionId) != null, !StringUtils.isEmpty(threadId));
            return;
        }
        if (v != null && v == emojiButton) {
            if (stickerFragment != null && stickerFragment.isPanelShown()) {
                hideEmojiPanel();
                showKeyboard();
            } else {
                showEmojiPanel();
            }
            return;
        }
        super.onClick(v);
    }

    /** Opens the emoji panel in place of the keyboard; a picked emoji is typed at the box's cursor. */
    @Override
    public void showEmojiPanel() {
        if (emojiPanel == null || inputEditText == null) {
            return;
        }
        if (stickerFragment == null) {
            stickerFragment = new IMStickerInputViewFragment();
            stickerFragment.setEmbedded(true);
            stickerFragment.setContainer(emojiPanel);
            stickerFragment.setInputHandler(new StickerInputHandler(getContext(), ChatInputFactory.getInstance(),
                    getMessengerInst(), inputEditText));
            getChildFragmentManager().beginTransaction().add(R.id.emojiPanel, stickerFragment).commitNow();
        }
        KeyboardUtils.hideSoftKeyboard(inputEditText);
        stickerFragment.showPanel();
    }

    @Override
    public void hideEmojiPanel() {
        if (stickerFragment != null) {
            stickerFragment.hidePanel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            sendVideoFile(data.getStringExtra(MMRecordVideoFragment.KEY_RECORD_FILE_PATH));
        }
    }

    /** Sends the recorded video file to the session. */
    private void sendVideoFile(@Nullable String path) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || StringUtils.isEmpty(path) || StringUtils.isEmpty(sessionId)) {
            return;
        }
        ZoomGroup group = messenger.getGroupById(sessionId);
        // From a thread's box the video is a reply in that thread, as the box's text send.
        SendMessageParams params = newSendMessageParams(group != null && group.isForceE2EGroup());
        params.setJid(sessionId);
        params.setBody(new File(path).getName());
        params.setLocalFilePath(path);
        params.setMessageType(MSG_TYPE_FILE);
        params.setMeetingNumber(""); // sent outside a meeting
        messenger.getZoomNormalMessageMgr().sendMessageForCMC(getMessengerInst(), messenger, params, false, null);
    }

    @NonNull
    MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    void hideInputPanel() {
        hideEmojiPanel();
        hideAppPanel();
    }

    /** Leaving the chat keeps what the box holds as the chat's draft, which the box opens with again. */
    @Override
    public void onPause() {
        super.onPause();
        if (!sendDraftMode) {
            saveDraftMessage(true);
        }
    }

    /**
     * Keeps the typed text as the draft of the session's thread (the thread's active draft, else a new one), the draft
     * being written while activeDraft (an empty box then keeps none); its id, or null without a messenger or a session.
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
        String text = inputEditText == null ? "" : inputEditText.getText().toString();
        if (activeDraft && StringUtils.isEmpty(text.trim())) {
            // An emptied box (its text sent or erased) keeps no draft.
            draftMgr.deleteDraft(draftId, sessionId, StringUtils.safeString(threadId));
            return null;
        }
        if (draftId == null) {
            draftId = UUID.randomUUID().toString();
        }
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
