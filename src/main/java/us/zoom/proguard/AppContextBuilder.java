package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Lookups of a messenger's chat content and mentions by id, and its user's preference keys. */
public final class AppContextBuilder {

    private AppContextBuilder() {
    }

    /** The chat file with this web file id, read into a file item (the native object is released); null when unknown. */
    @Nullable
    public static MMZoomFile findFile(@Nullable MMFileContentMgr fileContentMgr, @Nullable String webFileId,
            @Nullable MessengerInstance inst) {
        if (fileContentMgr == null || StringUtils.isEmpty(webFileId)) {
            return null;
        }
        ZoomFile file = fileContentMgr.getFileWithWebFileID(webFileId);
        return file == null ? null : MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, fileContentMgr, inst);
    }

    /**
     * What the online document viewer's page opens: the file (fileId, at fileIndex of messageId in sessionId, of the
     * thread threadId) in the viewer app appId, whether outside a meeting (isPtApp), a document kept outside the
     * chat (isOuterDoc), and the id its local copy is registered under (filePathId, "" when none).
     */
    @NonNull
    public static ZMsgProtos.AppContext build(@Nullable String appId, @Nullable String sessionId,
            @Nullable String threadId, @Nullable String messageId, long fileIndex, @Nullable String fileId,
            boolean isPtApp, boolean isOuterDoc, long msgSvrTime, @Nullable String filePathId) {
        return ZMsgProtos.AppContext.newBuilder().setAppId(StringUtils.safeString(appId))
                .setSessionId(StringUtils.safeString(sessionId)).setThreadId(StringUtils.safeString(threadId))
                .setMessageId(StringUtils.safeString(messageId)).setFileIndex(fileIndex)
                .setFileId(StringUtils.safeString(fileId)).setIsPtApp(isPtApp).setIsOuterDoc(isOuterDoc)
                .setMsgSvrTime(msgSvrTime).setFilePathId(StringUtils.safeString(filePathId)).build();
    }

    /** A preference key of the messenger's signed-in user: key, then that user's jid (key alone without one). */
    @NonNull
    public static String buildKey(@NonNull String key, @Nullable MessengerInstance inst) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        String jid = myself == null ? null : myself.getJid();
        return StringUtils.isEmpty(jid) ? key : key + "_" + jid;
    }

    /**
     * Before a listed message (a starred one) shows: a reply's thread root is looked up in the core's thread data, which
     * loads it, so the row can name its thread.
     */
    public static void prepareMessage(@Nullable Context context, @Nullable MessengerInstance inst, @Nullable String sessionId,
            @Nullable String messageId, @Nullable String threadId, long threadTime, boolean isComment) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        ThreadDataProvider threads = messenger == null ? null : messenger.getThreadDataProvider();
        if (isComment && threads != null) {
            threads.getMessagePtr(sessionId, threadId);
        }
    }

    /**
     * Placeholder: the preview state of a message's file as a file card reads it (0 previewable, 2 too large, 5 being
     * processed). The core answers it only for an edit-info pointer no line of the tree makes, so every file is previewable.
     */
    public static int buildFileKey(@Nullable Context context, @Nullable ZoomMessenger messenger, @Nullable String sessionId,
            @Nullable String messageId, long fileIndex, @Nullable String webFileId) {
        return 0;
    }

    /** The jid an "@ all" mention of a channel carries: the channel's own jid. */
    @Nullable
    public static String getSessionMentionJid(@Nullable String sessionId) {
        return sessionId;
    }

    /** A number no message may be sent to (an emergency number). */
    public static boolean isRestrictedNumber(@Nullable String phoneNumber) {
        return EmergencyNumberUtils.isEmergencyNumber(phoneNumber);
    }
}
