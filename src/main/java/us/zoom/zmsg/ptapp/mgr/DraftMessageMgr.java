package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;
import java.util.List;

/**
 * The messenger's message drafts in the native core (the message app API's getDraftMessageMgr() gives its
 * handle).
 */
public class DraftMessageMgr {

    private final long mNativeHandle;

    public DraftMessageMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The drafts the core keeps for the session (for every session when null). */
    @NonNull
    public List<ZMsgProtos.DraftItemInfo> getSessionDrafts(@Nullable String sessionId) {
        byte[] data = getSessionDraftsImpl(mNativeHandle, sessionId == null ? "" : sessionId);
        if (data == null || data.length == 0) {
            return Collections.emptyList();
        }
        try {
            return ZMsgProtos.DraftItemInfoList.parseFrom(data).getDraftsList();
        } catch (InvalidProtocolBufferException e) {
            return Collections.emptyList();
        }
    }

    private native byte[] getSessionDraftsImpl(long nativeHandle, @NonNull String sessionId);

    /** The core's draft with this id; null when it has none. */
    @Nullable
    public ZMsgProtos.DraftItemInfo getDraftInfo(@Nullable String draftId) {
        if (draftId == null || draftId.isEmpty()) {
            return null;
        }
        byte[] data = getDraftInfoImpl(mNativeHandle, draftId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.DraftItemInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Has the core load the draft to open it; active makes it the draft being written in its chat. */
    public boolean loadDraft(@Nullable String draftId, boolean active) {
        return draftId != null && loadDraftImpl(mNativeHandle, draftId, active);
    }

    /** Whether the core can open a draft of the chat itself in this session. */
    public boolean checkSession(@Nullable String sessionId) {
        return sessionId != null && checkSessionImpl(mNativeHandle, sessionId);
    }

    /** Whether the core can open a reply draft in this thread (its root message's server time given). */
    public boolean checkThread(@Nullable String sessionId, @Nullable String threadId, long threadServerTime) {
        return sessionId != null && threadId != null && checkThreadImpl(mNativeHandle, sessionId, threadId, threadServerTime);
    }

    public boolean deleteDraft(@Nullable String draftId, @Nullable String sessionId, @Nullable String threadId) {
        return draftId != null && deleteDraftImpl(mNativeHandle, draftId, sessionId == null ? "" : sessionId,
                threadId == null ? "" : threadId);
    }

    public boolean deleteAllDrafts() {
        return deleteAllDraftsImpl(mNativeHandle);
    }

    /** Whether the draft was deleted (the core keeps it until its deletion is synced). */
    public boolean isDraftDeleted(@Nullable String draftId) {
        return draftId != null && isDraftDeletedImpl(mNativeHandle, draftId);
    }

    /** Stores the changed draft (its text, when it is to be sent, whether it is the one being written). */
    public boolean updateDraft(@NonNull ZMsgProtos.DraftItemInfo draft) {
        return updateDraftImpl(mNativeHandle, draft.toByteArray());
    }

    /** Takes the scheduled message back to a plain draft. */
    public boolean cancelScheduledMessage(@Nullable String draftId) {
        return draftId != null && cancelScheduledMessageImpl(mNativeHandle, draftId);
    }

    public boolean deleteScheduledMessage(@Nullable String draftId) {
        return draftId != null && deleteScheduledMessageImpl(mNativeHandle, draftId);
    }

    private native boolean updateDraftImpl(long nativeHandle, @NonNull byte[] draft);

    private native boolean cancelScheduledMessageImpl(long nativeHandle, @NonNull String draftId);

    private native boolean deleteScheduledMessageImpl(long nativeHandle, @NonNull String draftId);

    /** Makes the draft the one being written in its chat (a chat input then sends it). */
    public boolean setActiveDraft(@Nullable String draftId) {
        return draftId != null && setActiveDraftImpl(mNativeHandle, draftId);
    }

    private native boolean setActiveDraftImpl(long nativeHandle, @NonNull String draftId);

    private native byte[] getDraftInfoImpl(long nativeHandle, @NonNull String draftId);

    private native boolean loadDraftImpl(long nativeHandle, @NonNull String draftId, boolean active);

    private native boolean checkSessionImpl(long nativeHandle, @NonNull String sessionId);

    private native boolean checkThreadImpl(long nativeHandle, @NonNull String sessionId, @NonNull String threadId,
            long threadServerTime);

    private native boolean deleteDraftImpl(long nativeHandle, @NonNull String draftId, @NonNull String sessionId,
            @NonNull String threadId);

    private native boolean deleteAllDraftsImpl(long nativeHandle);

    private native boolean isDraftDeletedImpl(long nativeHandle, @NonNull String draftId);
}
