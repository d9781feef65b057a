/*
 * Declares the per-message queries and actions that ChatMessage reaches through the chat data
 * source's getChatMessageApi, each taking the ChatMessage it concerns. Most return one value the
 * core holds for that message; a few, such as setAsPlayed and markAsReaded, change it instead.
 * Structured data comes back as raw bytes that callers parse themselves, as ChatMessage does with
 * protocol buffers and with the list and sync-context parsers. File queries take a file index
 * within the message, and two of them fill an object supplied by the caller, reporting success
 * through their boolean result.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;

/**
 * The calls that ZmChatMessageNative answers for the rest of the app; it is the one implementation.
 */
public interface ChatMessageApi {
    int getCommentThreadCloudStoreState(@NonNull ChatMessage message);

    int getVideoLength(@NonNull ChatMessage message, long fileIndex);

    boolean isUnread(@NonNull ChatMessage message);

    @NonNull String getPicturePreviewPath(@NonNull ChatMessage message, long fileIndex);

    /**
     * Per-file queries here take fileIndex, the file's position within the message, the same index
     * that getFileInfo and getFileWithFileIndex use.
     */
    boolean isFileDownloaded(@NonNull ChatMessage message, long fileIndex);

    int getAudioLength(@NonNull ChatMessage message, long fileIndex);

    @NonNull String getLocalFilePath(@NonNull ChatMessage message, long fileIndex);

    boolean isMeetChatOriginalMessage(@NonNull ChatMessage message);

    /**
     * Returns a native handle for the file at fileIndex rather than an object.
     * ChatMessage.getFileWithFileIndex treats 0 as no file there and wraps any other value in a
     * ZoomFile, so 0 must stay the no-file value.
     */
    long getFileWithFileIndex(@NonNull ChatMessage message, long fileIndex);

    boolean isOfflineMessage(@NonNull ChatMessage message);

    boolean isPreviewAttachmentDownloading(@NonNull ChatMessage message);

    @NonNull String getBackwardCompatibilityPromptText(@NonNull ChatMessage message);

    boolean isAtGroupAllowPreview(@NonNull ChatMessage message, @NonNull String body);

    /**
     * The out-parameter is typed Object, so the compiler checks nothing. ChatMessage passes a new
     * FileTransferInfo for the implementation to fill with state and transferred bytes, reads it
     * only when this returns true, and otherwise returns null.
     */
    boolean getFileTransferInfo(@NonNull ChatMessage message, long fileIndex, @NonNull Object fileTransferInfo);

    /**
     * Writes the played flag that isPlayed reads back; ChatMessage keeps no played field of its
     * own.
     */
    void setAsPlayed(@NonNull ChatMessage message, boolean isPlayed);

    /**
     * Same contract as getFileTransferInfo: ChatMessage passes a new FileInfo to receive name and
     * size, and keeps it only on a true result.
     */
    boolean getFileInfo(@NonNull ChatMessage message, long fileIndex, @NonNull Object zoomMessengerFileInfo);

    @NonNull String openAICPanelFromAIMenuClick(@NonNull ChatMessage message, @NonNull byte[] extData);

    void setAudioMsgTranscriptFilePath(ChatMessage chatMessage, @NonNull String path, long fileIndex);

    void setAudioRecognitionLanguage(ChatMessage chatMessage, int language);

    byte[] getComposeCardForEdit(ChatMessage chatMessage);

    /** The message's file integration share info (ZMsgProtos.FileIntegrationShareInfo bytes); empty when it has none. */
    byte[] getFileIntegrationShareInfo(@NonNull ChatMessage chatMessage);

    @NonNull String getReceiverID(@NonNull ChatMessage chatMessage);

    boolean isForwardedMessage(@NonNull ChatMessage chatMessage);

    boolean hasReplyPending(@NonNull ChatMessage chatMessage);

    boolean isE2EMessage(@NonNull ChatMessage chatMessage);

    boolean isMessageEditing(ChatMessage chatMessage);

    @NonNull String getMessageID(@NonNull ChatMessage chatMessage);

    boolean isDeletedThread(@NonNull ChatMessage chatMessage);

    @Nullable byte[] getThinkingProcess(@NonNull ChatMessage chatMessage);

    boolean couldReallySupport(@NonNull ChatMessage chatMessage);

    long getStamp(@NonNull ChatMessage chatMessage);

    long getCloudExpireTime(@NonNull ChatMessage chatMessage);

    long getThreadTime(@NonNull ChatMessage chatMessage);

    byte[] getStyleOffset(@NonNull ChatMessage chatMessage);

    boolean isZpnsStreamModeMsg(@NonNull ChatMessage chatMessage);

    /**
     * Bytes that ChatMessage.MCCGetParticipantVec hands to ParticipantInfo.parseList; how an empty
     * or missing list is encoded is left to that parser.
     */
    byte[] getMccParticipantVec(@NonNull ChatMessage chatMessage);

    boolean isSharedMessage(@NonNull ChatMessage chatMessage);

    @NonNull String getMeetChatMeetMsgId(@NonNull ChatMessage chatMessage);

    @NonNull String getLinkUrl(@NonNull ChatMessage chatMessage);

    void markAsReaded(@NonNull ChatMessage chatMessage);

    byte[] getMeetingInfoForMessage(@NonNull ChatMessage chatMessage);

    boolean isBotMessageCanReply(@NonNull ChatMessage chatMessage);

    String getPhoneCallIDFromMessage(@NonNull ChatMessage chatMessage);

    /**
     * Bytes that ChatMessage.MCCGetMessageSyncCtx hands to MessageSyncContext.parse, which decides
     * when the result is null.
     */
    byte[] getMccMessageSyncCtx(@NonNull ChatMessage chatMessage);

    boolean isSendFailed(@NonNull ChatMessage chatMessage);

    /**
     * Read from the core on every ChatMessage.getMessageState call with nothing cached on the Java
     * side, so each call reflects the current state.
     */
    int getMessageState(@NonNull ChatMessage chatMessage);

    String getStreamModeXmppMsgId(@NonNull ChatMessage chatMessage);

    long getMeetingMessageTime(@NonNull ChatMessage chatMessage);

    boolean isAppPreviewCardMsgWithNoTextAndFile(@NonNull ChatMessage chatMessage);

    boolean containCommentFeature(@NonNull ChatMessage chatMessage);

    /**
     * Serialized ZMsgProtos.OriginalMessageInfo. ChatMessage returns null for a null array or for
     * bytes that fail to parse, and parses any other array, an empty one included.
     */
    byte[] getOriginalMessageInfo(@NonNull ChatMessage chatMessage);

    int getMessageCmkErrorCode(@NonNull ChatMessage chatMessage);

    boolean isPhoneCallAction(@NonNull ChatMessage chatMessage);

    boolean isNoteMsgForForwardedBotMsg(@NonNull ChatMessage chatMessage);

    @NonNull String getMeetChatReceiverConfUserId(@NonNull ChatMessage chatMessage);

    byte[] getScheduleMeetingInfo(@NonNull ChatMessage chatMessage);

    byte[] getMeetFileItShareInfo(@NonNull ChatMessage chatMessage);

    ArrayList<String> getLinkUnfurlings(@NonNull ChatMessage chatMessage);

    /**
     * Bytes that ChatMessage.MCCGetParticipantSyncCtx passes to MessageSyncContext.parse, the same
     * parser used for getMccMessageSyncCtx.
     */
    byte[] getMccParticipantSyncCtx(@NonNull ChatMessage chatMessage);

    @Nullable byte[] getMeetingCardPostInfo(@NonNull ChatMessage chatMessage);

    boolean isMessageMentionGroupAtMe(@NonNull ChatMessage chatMessage);

    String getMeetChatDmPeerJid(@NonNull ChatMessage chatMessage);

    boolean isMixedMsgShouldShowVideoPreview(ChatMessage chatMessage);

    String getPinStringForAppPreviewCardMsg(@NonNull ChatMessage chatMessage);

    boolean isNeedBackwardCompatibilityPrompt(@NonNull ChatMessage chatMessage);

    int getMeetChatMsgType(@NonNull ChatMessage chatMessage);

    boolean isMeetingMessagePostByHost(@NonNull ChatMessage chatMessage);

    boolean isPureTextMessage(@NonNull ChatMessage chatMessage);

    @NonNull String getDeleteThreadOperator(@NonNull ChatMessage chatMessage);

    int getMessageFilterResult(@NonNull ChatMessage chatMessage);

    boolean isPreviewAttachmentDownloaded(@NonNull ChatMessage chatMessage);

    boolean isMeetingLastMessage(@NonNull ChatMessage chatMessage);

    @Nullable byte[] getBackwardCompatibilityInfo(@NonNull ChatMessage chatMessage);

    long getEditActionMilliSecTime(@NonNull ChatMessage chatMessage);

    /**
     * Serialized ZMsgProtos.FontStyle. A null or zero-length array both mean the body has no
     * styles, and ChatMessage maps them, like unparsable bytes, to a null style.
     */
    @Nullable byte[] getFontStyle(@NonNull ChatMessage chatMessage);

    @NonNull String getSharedMessageNote(@NonNull ChatMessage chatMessage);

    @NonNull String getBody(@NonNull ChatMessage chatMessage);

    long getLocalLastCommentTime(@NonNull ChatMessage chatMessage);

    long getLastEmojiTime(@NonNull ChatMessage chatMessage);

    boolean isPlayed(@NonNull ChatMessage chatMessage);

    boolean isNoteMsgForForwardedMsg(@NonNull ChatMessage chatMessage);

    boolean isMeetingMessage(@NonNull ChatMessage chatMessage);

    int is3rdFileStorageMsg(@NonNull ChatMessage chatMessage);

    @NonNull String getGiphyID(@NonNull ChatMessage chatMessage);

    long getTotalCommentsCount(@NonNull ChatMessage chatMessage);

    boolean isFollowedThread(@NonNull ChatMessage chatMessage);

    ArrayList<String> getMessageAtList(@NonNull ChatMessage chatMessage);

    int getAudioRecognitionLanguage(ChatMessage chatMessage);

    boolean isDeletedByChannelAdmin(@NonNull ChatMessage chatMessage);

    byte[] getAllFiles(@NonNull ChatMessage chatMessage);

    String getMeetChatSenderConfUserId(@NonNull ChatMessage chatMessage);

    boolean isHistorySyncMessage(@NonNull ChatMessage chatMessage);

    String getLinkMsgID(@NonNull ChatMessage chatMessage);

    ArrayList<String> getAppPreviewCards(@NonNull ChatMessage chatMessage);

    /**
     * Bytes for MessageItem.parseList, read by ChatMessage.MCCGetMessageVec; getMccMessageSyncCtx
     * tells how far these messages are synced.
     */
    byte[] getMccMessageVec(@NonNull ChatMessage chatMessage);

    boolean isNotExistThread(@NonNull ChatMessage chatMessage);

    byte[] getEmojiList(@NonNull ChatMessage chatMessage);

    boolean isStickerMessage(@NonNull ChatMessage chatMessage);

    String getMeetChatSenderUserGUID(@NonNull ChatMessage chatMessage);

    boolean isParsedHighlightInfoMessage(@NonNull ChatMessage chatMessage);

    @Nullable byte[] getSpaceOpenChannelInfo(@NonNull ChatMessage chatMessage);

    boolean isMessageAtEveryone(@NonNull ChatMessage chatMessage);

    byte[] getZappMessageInfo(@NonNull ChatMessage chatMessage);

    String getThreadID(@NonNull ChatMessage chatMessage);

    boolean isPhoneCallMsgCanReply(@NonNull ChatMessage chatMessage);

    boolean isThread(@NonNull ChatMessage chatMessage);

    long getServerSideTime(@NonNull ChatMessage chatMessage);

    boolean isHistoryMessageCMKUnavailable(@NonNull ChatMessage chatMessage);

    boolean isMessageAtMe(@NonNull ChatMessage chatMessage);

    long getNativeHandle(@NonNull ChatMessage chatMessage);

    boolean isComment(@NonNull ChatMessage chatMessage);

    boolean isMeetChatShowGuestLabel(@NonNull ChatMessage chatMessage);

    byte[] getMccSummaryInfo(@NonNull ChatMessage chatMessage);

    int reminderizable(@NonNull ChatMessage chatMessage);

    boolean isHasPreviewData(@NonNull ChatMessage chatMessage);

    boolean needTriggerUpdate(@NonNull ChatMessage chatMessage);

    int getMeetingCardState(@NonNull ChatMessage chatMessage);

    boolean isShortcutUnfurlingMsg(@NonNull ChatMessage chatMessage);

    boolean isMeetChatAceTrans(@NonNull ChatMessage chatMessage);

    boolean isSentByZoomRoom(@NonNull ChatMessage chatMessage);

    int getAppPreviewCardCount(@NonNull ChatMessage chatMessage);

    int getMessageType(@NonNull ChatMessage chatMessage);

    boolean isSubCMCBotMessage(@NonNull ChatMessage chatMessage);

    String getGroupID(@NonNull ChatMessage chatMessage);

    String getMessageXMPPGuid(@NonNull ChatMessage chatMessage);

    String getSenderID(@NonNull ChatMessage chatMessage);

    @NonNull ArrayList<String> getReminderNotificationBody(@NonNull ChatMessage chatMessage);

    /**
     * Serialized ZMsgProtos.AtInfoList, handled by ChatMessage.getAtInfoList the same way as
     * getFontStyle: null, empty or unparsable bytes all give null.
     */
    byte[] getMessageAtInfoList(@NonNull ChatMessage chatMessage);

    @NonNull String getSenderName(@NonNull ChatMessage chatMessage);

    @Nullable byte[] getMeetingCardSummaryInfo(@NonNull ChatMessage chatMessage);

    boolean isPendingMessage(@NonNull ChatMessage chatMessage);

    @Nullable byte[] getMeetingCardDetailInfo(@NonNull ChatMessage chatMessage);

    boolean isMeetingMessageReal(ChatMessage chatMessage);

    int getPMCUnsupportMessageType(@NonNull ChatMessage chatMessage);

    int getMessageCmkStatus(@NonNull ChatMessage chatMessage);

    int getMeetCardChatType(@NonNull ChatMessage chatMessage);

    @NonNull String getMeetingMessageSenderName(@NonNull ChatMessage chatMessage);

    int getBotMsgComponentType(@NonNull ChatMessage chatMessage);

    boolean isPlayableVideo(@NonNull ChatMessage chatMessage);

    String getMeetChatReceiverUserGUID(@NonNull ChatMessage chatMessage);
}
