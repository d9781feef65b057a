/*
 * Builds the action list for a file attached to a chat message, and ties this fragment to the
 * module's chat option, messenger and navigation singletons. getActionItems resolves the
 * messenger, file, current user, session and message in turn, and stops with null if any of them
 * is missing. It then gathers permission flags and adds each allowed action with an integer id, in
 * the order the checks run.
 */
package us.zoom.zimmsg.view.mm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.FileTypeUtils;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.CommonFileViewerFragment;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

public class IMCommonFileViewerFragment extends CommonFileViewerFragment {

    /**
     * Returns null rather than an empty list when a lookup fails, while an empty list means
     * everything resolved but no action is allowed. It relies on the inherited fields sessionId,
     * messageId, threadId, isReadOnly, isExternalFile and viewMode being set before it runs.
     */
    @Nullable
    @Override
    public List<MMContentFileViewerFragment.ActionItem> getActionItems() {
        List<MMContentFileViewerFragment.ActionItem> data = new ArrayList<>();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        MMZoomFile f = getZoomFile();
        if (f == null) {
            return null;
        }

        ZoomBuddy mySelf = zoomMessenger.getMyself();
        if (mySelf == null) {
            return null;
        }

        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return null;
        }

        ChatMessage msg = sessionById.getMessageById(messageId);
        if (msg == null) {
            return null;
        }

        MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }

        // These flags are computed once and reused by the checks below, where a message type of 14
        // or an E2E option of 2 turns several actions off.
        boolean isThreadRoot = msg.getMessageType() == 14;
        boolean isE2EMyOption = zoomMessenger.e2eGetMyOption() == 2;
        boolean isGuest = getMessengerInst().isGuest();
        boolean isExternal = getMessengerInst().isExternal();
        boolean isSaveEnabled = getMessengerInst().isSaveEnabled();
        // Share access is checked on the entry looked up by session, message and the file's index,
        // not on f itself.
        boolean isFileHaveShareAccess = fileContentMgr.isFileHaveShareAccess(
                fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, f.getFileIndex()));
        boolean isE2EChannel = getMessengerInst().isE2EChat(sessionId);

        // Share needs every blocking flag clear, so a read-only view, an external file or an E2E
        // channel each hides it even when share access is true.
        if (!this.isReadOnly && !isE2EMyOption && !this.isExternalFile && isFileHaveShareAccess && !isThreadRoot && !isE2EChannel) {
            data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_btn_share), 1));
        }

        if (!this.isReadOnly && (FileTypeUtils.isImage(f.getFileType()) || f.getIsGiphy())
                && !isThreadRoot) {
            String fileLocalPath = f.getLocalPath();
            // Copy, save image and save sticker all need the file to exist locally and to be an
            // image file, so a Giphy with an empty local path gets none of them.
            if (!StringUtils.isEmpty(fileLocalPath)
                    && FileUtils.exists(fileLocalPath)
                    && BitmapFileUtil.isImageFile(fileLocalPath)) {
                if (ZmMimeTypeUtils.canPreview(getActivity(), new File(fileLocalPath), false)) {
                    // Copy also needs the messenger's copy option to equal 1, while save image is
                    // added whenever a preview is possible.
                    if (zoomMessenger.msgCopyGetOption() == 1) {
                        data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_btn_copy), 2));
                    }
                    data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_mm_btn_save_image), 4));
                }

                // Sticker saving does not depend on the preview check, and it is refused for
                // guests, for external users or files, and when saving is disabled.
                if (!isE2EMyOption && !this.isExternalFile && !isExternal && !isGuest && isSaveEnabled && this.canSaveSticker()) {
                    data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_custom_emoji_save_sticker_506846), 5));
                }
            }

            // Reached only inside the image or Giphy branch; needs viewMode 0 or 2, a video
            // extension and saving enabled.
            if (!this.isReadOnly && (this.viewMode == 2 || this.viewMode == 0) && !isThreadRoot && !StringUtils.isEmpty(fileLocalPath) && FileUtils.exists(fileLocalPath)
                    && FileUtils.isVideo(FileUtils.getFileExtension(fileLocalPath))
                    && isSaveEnabled) {
                data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_mm_btn_save_video_315835), 7));
            }
        }

        // This check sits outside all the image checks, so any file type can get open-with-app,
        // including thread roots and read-only views.
        if (getChatOption().canOpenWithApp(f.getLocalPath(), f.getFileExt(), getMessengerInst(), getActivity())) {
            data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_btn_open_with_app_617960), 6));
        }

        // Delete needs the file to be within the delete time limit, a non-empty threadId, and the
        // current user's jid to match the owner's, so another member's file never shows delete. It
        // is the only item given a destructive text color.
        if (ChannelSessionUtils.isWithinDeleteTimeLimit(f.getTimeStamp(), zoomMessenger) && !this.isReadOnly && !isGuest && !StringUtils.isEmpty(this.threadId)
                && !isThreadRoot && !isE2EChannel && TextUtils.equals(mySelf.getJid(), f.getOwnerJid()) && !f.containForwardedMsgAction()) {
            data.add(new MMContentFileViewerFragment.ActionItem(this.getString(AppResources.string.zm_btn_delete), 10, this.getResources().getColor(AppResources.color.zm_v2_txt_desctructive)));
        }

        return data;
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

}
