package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/**
 * Stand-in for the native core's message drafts (the messenger's draft manager, DraftMessageMgr;
 * ShadowMessengerSettings hands out its handle while a user is signed in). The core keeps the drafts the chats hand
 * it, for the process, each in its chat, as the server holds them (synced): updateDraft keeps a new draft or changes
 * a kept one, getDraftInfo reads one by id and getSessionDrafts lists a chat's (every chat's for none) in the order
 * they were first kept. loadDraft opens one (active: as the one being written in its chat's thread, the draft the
 * chat's box opens with); checkSession tells whether a chat's drafts can be opened (the core lists the chat).
 * A draft with a send time (scheduledTime) is a scheduled message; cancelScheduledMessage takes
 * it back to a draft, deleteScheduledMessage and deleteDraft delete one. A draft with no text and no files, or of a
 * chat the core does not list (ShadowMessengerGroups), is refused. Each change is told, on the main thread, through
 * DraftMessageMgrUI.onSyncDraft with its kind (as the drafts pages tell them apart), the draft, its chat and thread.
 */
@Implements(DraftMessageMgr.class)
public class ShadowMessengerDrafts {
    /** The kinds of change (DraftCallbackInfo.draftCallbackType): a draft deleted, kept, changed. */
    static final int DRAFT_DELETED = 2;
    static final int DRAFT_ADDED = 3;
    static final int DRAFT_CHANGED = 4;
    /** A scheduled message deleted; a draft scheduled, rescheduled or taken back to a draft. */
    static final int SCHEDULED_DELETED = 6;
    static final int SCHEDULE_CHANGED = 7;

    /** The application of the process the drafts belong to. */
    private static Object process;
    private static final Map<String, ZMsgProtos.DraftItemInfo> drafts = new LinkedHashMap<>();

    /** The drafts by id; a new process starts with none. */
    private static Map<String, ZMsgProtos.DraftItemInfo> drafts() {
        if (ZmBaseApplication.getInstance() != process) {
            process = ZmBaseApplication.getInstance();
            drafts.clear();
        }
        return drafts;
    }

    static long handle() {
        return NativeCore.isSignedIn() ? 1 : 0;
    }

    @Implementation
    protected boolean updateDraftImpl(long handle, byte[] data) {
        ZMsgProtos.DraftItemInfo draft;
        try {
            draft = ZMsgProtos.DraftItemInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return false;
        }
        boolean empty = draft.getDraft().trim().isEmpty() && draft.getFileCount() == 0 && draft.getImageCount() == 0;
        if (draft.getDraftId().isEmpty() || empty || ShadowMessengerGroups.handle(draft.getSessionId()) == 0) {
            return false;
        }
        ZMsgProtos.DraftItemInfo before = drafts().put(draft.getDraftId(), draft.toBuilder().setIsSynced(true).build());
        int kind = before == null ? DRAFT_ADDED : DRAFT_CHANGED;
        if (draft.getScheduledTime() > 0 || before != null && before.getScheduledTime() > 0) {
            kind = SCHEDULE_CHANGED;
        }
        tell(kind, draft);
        return true;
    }

    @Implementation
    protected byte[] getDraftInfoImpl(long handle, String draftId) {
        ZMsgProtos.DraftItemInfo draft = drafts().get(draftId);
        return draft == null ? null : draft.toByteArray();
    }

    @Implementation
    protected byte[] getSessionDraftsImpl(long handle, String sessionId) {
        ZMsgProtos.DraftItemInfoList.Builder list = ZMsgProtos.DraftItemInfoList.newBuilder();
        for (ZMsgProtos.DraftItemInfo draft : drafts().values()) {
            if (sessionId.isEmpty() || sessionId.equals(draft.getSessionId())) {
                list.addDrafts(draft);
            }
        }
        return list.build().toByteArray();
    }

    /** Opens a kept draft; active: it becomes the one being written in its chat's thread, which the chat's box shows. */
    @Implementation
    protected boolean loadDraftImpl(long handle, String draftId, boolean active) {
        ZMsgProtos.DraftItemInfo loaded = drafts().get(draftId);
        if (loaded == null || !active) {
            return loaded != null;
        }
        for (ZMsgProtos.DraftItemInfo draft : drafts().values()) {
            if (draft.getSessionId().equals(loaded.getSessionId()) && draft.getThreadId().equals(loaded.getThreadId())) {
                boolean opened = draft.getDraftId().equals(draftId);
                drafts().put(draft.getDraftId(), draft.toBuilder().setActiveDraft(opened).build());
            }
        }
        return true;
    }

    /** Whether a draft of the chat itself can be opened: the core lists the chat. */
    @Implementation
    protected boolean checkSessionImpl(long handle, String sessionId) {
        return ShadowMessengerGroups.handle(sessionId) != 0;
    }

    @Implementation
    protected boolean cancelScheduledMessageImpl(long handle, String draftId) {
        ZMsgProtos.DraftItemInfo draft = drafts().get(draftId);
        if (draft == null || draft.getScheduledTime() == 0) {
            return false;
        }
        drafts().put(draftId, draft.toBuilder().setScheduledTime(0).build());
        tell(SCHEDULE_CHANGED, draft);
        return true;
    }

    @Implementation
    protected boolean deleteScheduledMessageImpl(long handle, String draftId) {
        ZMsgProtos.DraftItemInfo draft = drafts().get(draftId);
        return draft != null && draft.getScheduledTime() > 0 && delete(SCHEDULED_DELETED, draftId);
    }

    @Implementation
    protected boolean deleteDraftImpl(long handle, String draftId, String sessionId, String threadId) {
        return drafts().containsKey(draftId) && delete(DRAFT_DELETED, draftId);
    }

    private static boolean delete(int kind, String draftId) {
        tell(kind, drafts().remove(draftId));
        return true;
    }

    /** Tells the drafts pages of a change, through the draft callback they listen to (the core calls it natively). */
    private static void tell(int kind, ZMsgProtos.DraftItemInfo draft) {
        byte[] info = ZMsgProtos.DraftCallbackInfo.newBuilder().setDraftCallbackType(kind).setDraftId(draft.getDraftId())
                .build().toByteArray();
        new Handler(Looper.getMainLooper()).post(() ->
                DraftMessageMgrUI.getInstance().onSyncDraft(info, draft.getSessionId(), draft.getThreadId()));
    }
}
