/*
 * Builds the list of labeled actions offered for the chat file open in the viewer, plus the chat
 * option, messenger and navigation singletons the inherited fragment reads. getActionItems first
 * reads session, message, buddy, ownership and account flags from the messenger. It then appends
 * share, copy, save-image, save-sticker, save-video, jump-to-message, open-with-app and delete
 * entries, in that fixed order, each only when its own conditions hold. Every entry pairs a
 * localized label with a numeric code.
 */
package us.zoom.zimmsg.view.mm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

public class IMContentFileViewerFragment extends MMContentFileViewerFragment {
    @Override
    @Nullable
    public List<MMContentFileViewerFragment.ActionItem> getActionItems() {
        // Returns null when the messenger, file content manager, viewed file or own buddy is
        // missing. Otherwise it returns a list, which can be empty when no condition below passes.
        ArrayList<MMContentFileViewerFragment.ActionItem> items = new ArrayList<>();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        } else {
            MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
            if (fileContentMgr == null) {
                return null;
            } else {
                MMZoomFile zoomFile = getZoomFile();
                if (zoomFile == null) {
                    return null;
                } else {
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    if (myself == null) {
                        return null;
                    } else {
                        // These defaults stand when sessionId is empty or the session is not
                        // found, so deletion is then limited only by ownership and the later
                        // checks.
                        boolean isForwardedMessage = false;
                        boolean isRestrictedSession = ChannelSessionUtils.isRestrictedSession(getMessengerInst(), this.sessionId);
                        boolean isMessageType14 = false;
                        boolean isBuddyActive = true;
                        boolean isBlocked = false;
                        boolean isDeleteEnabled = true;
                        boolean isSharedMessage = false;
                        if (!StringUtils.isEmpty(this.sessionId)) {
                            ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
                            if (sessionById != null) {
                                boolean isGroup = sessionById.isGroup();
                                ChatMessage messageById = sessionById.getMessageById(this.messageId);
                                if (messageById != null) {
                                    isSharedMessage = messageById.isSharedMessage();
                                    isMessageType14 = messageById.getMessageType() == 14;
                                    isForwardedMessage = messageById.isForwardedMessage();
                                }
                                // The session-level delete setting is read for both group and
                                // one-to-one sessions; only one-to-one sessions add the buddy
                                // status and block checks.
                                boolean sessionAllowsDelete = getChatOption().getSessionOption(this.sessionId, isGroup).isDeleteFileEnabled();
                                if (!isGroup) {
                                    ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(this.sessionId);
                                    // A buddy that cannot be found counts as inactive, which later
                                    // rules out deletion.
                                    isBuddyActive = buddyWithJID != null && buddyWithJID.getAccountStatus() == 0;
                                    isBlocked = zoomMessenger.blockUserIsBlocked(this.sessionId);
                                    isDeleteEnabled = sessionAllowsDelete;
                                } else {
                                    isDeleteEnabled = sessionAllowsDelete;
                                }
                            }
                        }
                        boolean isEqual = TextUtils.equals(myself.getJid(), zoomFile.getOwnerJid());
                        boolean canDelete = (!isBuddyActive || isBlocked || !isEqual || !isDeleteEnabled) ? false : true;
                        boolean isE2eEnabled = zoomMessenger.e2eGetMyOption() == 2;
                        boolean isFileActionRestricted = getMessengerInst().isFileActionRestricted();
                        boolean isCustomStickerDisabled = getMessengerInst().isCustomStickerDisabled();
                        boolean isSaveVideoEnabled = getMessengerInst().isSaveVideoEnabled();
                        getMessengerInst().resolveFileType(zoomFile.getFileExt(), "");
                        boolean hasShareAccess = fileContentMgr.isFileHaveShareAccess(fileContentMgr.getFileWithWebFileID(zoomFile.getWebID()));
                        // Sharing also needs share access on the file record looked up by the
                        // file's web ID; a restricted session or an expired file hides it.
                        if (!this.isReadOnly && !isE2eEnabled && !this.isExternalFile && !isMessageType14 && !isExpired() && hasShareAccess && !isRestrictedSession) {
                            items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_share), 1));
                        }
                        boolean isImage = BitmapFileUtil.isImageFile(zoomFile.getLocalPath());
                        // Giphy files enter this branch even when the local path is not an image.
                        // Copy and save-image still need a real, previewable image on disk, and
                        // copy also needs msgCopyGetOption to return 1.
                        if (!this.isReadOnly && (isImage || zoomFile.getIsGiphy()) && !isMessageType14) {
                            String localPath = zoomFile.getLocalPath();
                            if (!StringUtils.isEmpty(localPath) && FileUtils.exists(localPath)) {
                                if (isImage && ZmMimeTypeUtils.canPreview(getActivity(), new File(localPath), false)) {
                                    if (zoomMessenger.msgCopyGetOption() == 1) {
                                        items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_copy), 2));
                                    }
                                    items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_mm_btn_save_image), 4));
                                }
                            }
                            // stickers are limited to 8 MB
                            if (!isE2eEnabled && !this.isExternalFile && !isCustomStickerDisabled && !isFileActionRestricted && BitmapFileUtil.isImageFile(localPath) && canSaveSticker() && zoomFile.getFileSize() <= 8388608) {
                                // The size bound is inclusive, so a file of exactly 8388608 bytes
                                // (8 × 1024 × 1024) still qualifies.
                                items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_custom_emoji_save_sticker_506846), 5));
                            }
                        }
                        // Save-video is offered only in view modes 0 and 2, and only when the
                        // local file exists and its MIME type, derived from the path, is a video
                        // type.
                        if (!this.isReadOnly && (this.viewMode == 2 || this.viewMode == 0) && !isMessageType14 && isSaveVideoEnabled) {
                            String localPath2 = zoomFile.getLocalPath();
                            if (!StringUtils.isEmpty(localPath2) && FileUtils.exists(localPath2) && FileUtils.isVideoMimeType(FileUtils.getMimeType(localPath2))) {
                                items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_mm_btn_save_video_315835), 7));
                            }
                        }
                        // The file is attached as extraData so whoever handles this item gets the
                        // file without looking it up again.
                        if (this.canJumpToMessage && ChannelSessionUtils.hasJumpableShareAction(zoomFile, this.shareActions)) {
                            MMContentFileViewerFragment.ActionItem jumpItem = new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_mm_jump_to_message_210513), 8);
                            jumpItem.extraData = zoomFile;
                            items.add(jumpItem);
                        }
                        if (getChatOption().canOpenWithApp(zoomFile.getLocalPath(), zoomFile.getFileExt(), getMessengerInst(), getActivity())) {
                            items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_open_with_app_617960), 6));
                        }
                        // Deletion must fall inside the messenger's time limit, measured from the
                        // file's timestamp.
                        boolean isWithinDeleteTime = ChannelSessionUtils.isWithinDeleteTimeLimit(zoomFile.getTimeStamp(), zoomMessenger);
                        boolean hasForwardedAction = false;
                        // One forwarded-message share action anywhere in the list is enough to set
                        // the flag and hide delete.
                        if (!CollectionUtils.isEmpty(this.shareActions)) {
                            Iterator<MMZoomShareAction> it = this.shareActions.iterator();
                            while (it.hasNext()) {
                                if (it.next().isForwardedMsg()) {
                                    hasForwardedAction = true;
                                }
                            }
                        }
                        // Every condition must hold. An empty threadId, a forwarded or shared
                        // message, or a forwarded share action on the file itself each suppresses
                        // delete.
                        if (isWithinDeleteTime && !this.isReadOnly && !isFileActionRestricted && !StringUtils.isEmpty(this.threadId) && !isMessageType14 && !isRestrictedSession && !hasForwardedAction && !isForwardedMessage && !isSharedMessage && canDelete && !zoomFile.containForwardedMsgAction()) {
                            // This is the only entry given a third argument, the destructive text
                            // color from resources.
                            items.add(new MMContentFileViewerFragment.ActionItem(getString(R.string.zm_btn_delete), 10, getResources().getColor(R.color.zm_v2_txt_desctructive)));
                        }
                        return items;
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    /**
     * The three overrides return process-wide singletons, so every instance of this fragment
     * shares the same messenger and options.
     */
    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return us.zoom.zimmsg.module.ZoomMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
