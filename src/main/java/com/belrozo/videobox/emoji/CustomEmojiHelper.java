package com.belrozo.videobox.emoji;

import androidx.annotation.Nullable;

import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

/** What the app does when a custom emoji goes away (deleted by its owner or by the service). */
public final class CustomEmojiHelper {
    private static final String TAG = "CustomEmojiHelper";

    private CustomEmojiHelper() {
    }

    /** Drops the emoji's downloaded image (of the chat and the meeting messenger), so it is not shown again. */
    public static void handleDeletedFile(@Nullable String fileId) {
        if (StringUtils.isEmpty(fileId)) {
            return;
        }
        deleteLocalFile(ZoomMessengerHolder.getInstance(), fileId);
        deleteLocalFile(MeetingMessengerHolder.getInstance(), fileId);
    }

    private static void deleteLocalFile(MessengerInstance inst, String fileId) {
        MMFileContentMgr fileContentMgr = inst.getFileContentMgr();
        if (fileContentMgr == null) {
            return;
        }
        ZoomFile file = fileContentMgr.getFileWithWebFileID(fileId);
        if (file == null) {
            return;
        }
        String path = file.getLocalPath();
        if (!StringUtils.isEmpty(path) && !FileUtils.deleteFile(path)) {
            Logger2.w(TAG, "handleDeletedFile: could not delete %s", path);
        }
        fileContentMgr.destroyFileObject(file);
    }
}
