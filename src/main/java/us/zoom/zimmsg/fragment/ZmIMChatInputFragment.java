package us.zoom.zimmsg.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The team chat's message box (IM mode): it sends over the team chat's messenger. In send-draft mode it takes
 * the scheduled draft its arguments name, else the session's active draft of its thread.
 */
public class ZmIMChatInputFragment extends MMChatInputFragment {
    public static final String ARG_SCHEDULED_DRAFT_ID = "arg_scheduled_draft_id";

    @Nullable
    private ZMsgProtos.DraftItemInfo draftToSend;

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
