package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
