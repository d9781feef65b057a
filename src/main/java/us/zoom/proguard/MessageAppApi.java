/*
 * Most getters return a long for a native manager or handle, and some choose it by an int
 * category. The rest answer app-wide settings and file-transfer checks, and trackingChatInteract
 * passes raw bytes through.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmMsgAppNative answers for the rest of the app; it is the one implementation.
 */
public interface MessageAppApi {
    long getLinkCrawler();

    long getEmbeddedFileIntegrationMgr();

    void dispatchIdleMessage();

    long getZoomPrivateStickerMgr();

    long getZoomFileInfoChecker();

    String getAdvancedChatUrl();

    String getEmojiVersion();

    int getFileTransferRestriction();

    boolean isFileTransferDisabled();

    long getUnsupportMessageMgr();

    long getZoomMessageTemplateHandle();

    long getGroupMemberSynchronizerHandle();

    long getSearchMgr();

    boolean isMessengerEnabled();

    long getZoomFileContentMgr(int category);

    long getZoomCustomEmojiMgr(int category);

    boolean hasBusinessMessenger(int category);

    int isFileAllowDownloadInChat(long fileWrapID);

    int isFileTypeAllowSendInChat(@NonNull String fileName, @NonNull String filePath);

    boolean trackingChatInteract(@NonNull byte[] data);
}
