/*
 * Connects the ChatMessageApi interface to a native message library through JNI. Every public
 * method follows one path: read ZmMessageSDKMgr.INSTANCE.isInitialized() and, if it is false,
 * return a fixed default without touching native code; otherwise convert the ChatMessage to bytes
 * with toMessageBytes, which uses MessageBytesHelper.converter, and pass those bytes plus any
 * extra arguments to a private native method. The native result is returned unchanged, except for
 * list results, whose type is checked first. The class has no fields, so the only shared state is
 * the SDK manager's initialized flag, read afresh on each call, and the converter. Before
 * initialization callers get defaults such as 0, false, "", empty arrays or empty lists; two
 * methods differ, one returning null and one returning -1.
 */
package us.zoom.component.sdk.messagesdk.jni.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageApi;
import us.zoom.proguard.MessageBytesHelper;

public class ZmChatMessageNative implements ChatMessageApi {

    /**
     * The Java name has a get prefix but the native target, commentThreadCloudStoreStateImpl, does
     * not. Before initialization this returns 0 without converting the message, so a caller seeing
     * 0 cannot tell from the value alone whether native code was consulted.
     */
    @Override
    public int getCommentThreadCloudStoreState(@NonNull ChatMessage message) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The conversion runs on every call and nothing here keeps the bytes, so two queries on
        // the same message convert it twice.
        byte[] messageBytes = toMessageBytes(message);
        return commentThreadCloudStoreStateImpl(messageBytes);
    }

    /**
     * fileIndex is forwarded as a long with no range check in this layer, so bounds handling is
     * left to getVideoLengthImpl. The uninitialized default is 0.
     */
    @Override
    public int getVideoLength(@NonNull ChatMessage message, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] messageBytes = toMessageBytes(message);
        return getVideoLengthImpl(messageBytes, fileIndex);
    }

    /**
     * Returns false while the SDK is uninitialized. After initialization, isUnreadImpl alone
     * decides from the converted bytes.
     */
    @Override
    public boolean isUnread(@NonNull ChatMessage message) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] messageBytes = toMessageBytes(message);
        return isUnreadImpl(messageBytes);
    }

    @Override
    @NonNull
    public String getPicturePreviewPath(@NonNull ChatMessage message, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] messageBytes = toMessageBytes(message);
        return getPicturePreviewPathImpl(messageBytes, fileIndex);
    }

    /**
     * Uses the same gate as the other per-file queries. It returns false before initialization;
     * otherwise isFileDownloadedImpl receives the bytes and the unchecked fileIndex.
     */
    @Override
    public boolean isFileDownloaded(@NonNull ChatMessage message, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] messageBytes = toMessageBytes(message);
        return isFileDownloadedImpl(messageBytes, fileIndex);
    }

    /**
     * Uninitialized calls return 0. Otherwise the int from getAudioLengthImpl for fileIndex is
     * returned as is, with no unit conversion in this layer.
     */
    @Override
    public int getAudioLength(@NonNull ChatMessage message, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] messageBytes = toMessageBytes(message);
        return getAudioLengthImpl(messageBytes, fileIndex);
    }

    /**
     * Like getPicturePreviewPath, this returns "" before initialization. A caller testing for an
     * empty path cannot tell that case from an empty string returned by native code.
     */
    @Override
    @NonNull
    public String getLocalFilePath(@NonNull ChatMessage message, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] messageBytes = toMessageBytes(message);
        return getLocalFilePathImpl(messageBytes, fileIndex);
    }

    /**
     * Delegates to isMeetChatOriginalMessageImpl once the gate passes, and returns false when it
     * does not.
     */
    @Override
    public boolean isMeetChatOriginalMessage(@NonNull ChatMessage message) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] messageBytes = toMessageBytes(message);
        return isMeetChatOriginalMessageImpl(messageBytes);
    }

    /**
     * Returns the long produced by getFileWithFileIndexImpl for the given index, or 0 when the SDK
     * is not initialized. This layer gives the value no meaning of its own.
     */
    @Override
    public long getFileWithFileIndex(@NonNull ChatMessage message, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] messageBytes = toMessageBytes(message);
        return getFileWithFileIndexImpl(messageBytes, fileIndex);
    }

    @Override
    public boolean isOfflineMessage(@NonNull ChatMessage message) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] messageBytes = toMessageBytes(message);
        return IsOfflineMessageImpl(messageBytes);
    }

    /**
     * Returns false before initialization. isPreviewAttachmentDownloaded further down uses the
     * same gate but a separate native method.
     */
    @Override
    public boolean isPreviewAttachmentDownloading(@NonNull ChatMessage message) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] messageBytes = toMessageBytes(message);
        return isPreviewAttachmentDownloadingImpl(messageBytes);
    }

    /**
     * Returns an empty string before initialization, else the text from
     * getBackwardCompatibilityPromptTextImpl. isNeedBackwardCompatibilityPrompt and
     * getBackwardCompatibilityInfo read the same message through their own native calls, and each
     * converts it again.
     */
    @Override
    @NonNull
    public String getBackwardCompatibilityPromptText(@NonNull ChatMessage message) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] messageBytes = toMessageBytes(message);
        return getBackwardCompatibilityPromptTextImpl(messageBytes);
    }

    /**
     * Both the message bytes and the caller's body string go to native code; body is not inspected
     * here. Returns false before initialization.
     */
    @Override
    public boolean isAtGroupAllowPreview(@NonNull ChatMessage message, @NonNull String body) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] messageBytes = toMessageBytes(message);
        return isAtGroupAllowPreviewImpl(messageBytes, body);
    }

    /**
     * fileTransferInfo is an out-parameter typed as Object. It reaches getFileTransferInfoImpl as
     * is, with no type check in Java, and the boolean result is whatever the native call reports.
     * When the SDK is not initialized, the object is never passed on and false comes back.
     */
    @Override
    public boolean getFileTransferInfo(@NonNull ChatMessage message, long fileIndex, @NonNull Object fileTransferInfo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The conversion happens only after the gate, so an uninitialized SDK never reaches
        // MessageBytesHelper for this call.
        byte[] messageBytes = toMessageBytes(message);

        return getFileTransferInfoImpl(messageBytes, fileIndex, fileTransferInfo);
    }

    /**
     * This is a write. The converted message and isPlayed go to setAsPlayedImpl, and this class
     * writes nothing back to the ChatMessage afterwards. Before initialization the call is dropped
     * silently, with no return value to signal it.
     */
    @Override
    public void setAsPlayed(@NonNull ChatMessage message, boolean isPlayed) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        byte[] messageBytes = toMessageBytes(message);

        setAsPlayedImpl(messageBytes, isPlayed);
    }

    /**
     * Works like getFileTransferInfo: zoomMessengerFileInfo goes unchecked as an Object to
     * getFileInfoImpl. A false result before initialization means the object never reached native
     * code.
     */
    @Override
    public boolean getFileInfo(@NonNull ChatMessage message, long fileIndex, @NonNull Object zoomMessengerFileInfo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(message);

        return getFileInfoImpl(messageBytes, fileIndex, zoomMessengerFileInfo);
    }

    /**
     * extData is forwarded as raw bytes with no length or content check here. The returned string
     * comes from openAICPanelFromAIMenuClickImpl, or is "" if the SDK is not initialized.
     */
    @Override
    @NonNull
    public String openAICPanelFromAIMenuClick(@NonNull ChatMessage message, @NonNull byte[] extData) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] messageBytes = toMessageBytes(message);
        return openAICPanelFromAIMenuClickImpl(messageBytes, extData);
    }

    /**
     * The message becomes bytes, then bytes, path and fileIndex go to
     * setAudioMsgTranscriptFilePathImpl in that order. When uninitialized, the path is discarded
     * without notice.
     */
    @Override
    public void setAudioMsgTranscriptFilePath(ChatMessage chatMessage, @NonNull String path, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] messageBytes = toMessageBytes(chatMessage);
        setAudioMsgTranscriptFilePathImpl(messageBytes, path, fileIndex);
    }

    /**
     * language is an int code passed through untranslated. getAudioRecognitionLanguage reads it
     * back through a separate native method and returns -1, not 0, when uninitialized.
     */
    @Override
    public void setAudioRecognitionLanguage(ChatMessage chatMessage, int language) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] messageBytes = toMessageBytes(chatMessage);
        setAudioRecognitionLanguageImpl(messageBytes, language);
    }

    /**
     * These are JNI entry points declared as instance methods, so the native side receives this
     * object along with the message bytes. The method names and parameter lists, together with
     * this class's package and name, form the symbols the native library must export. Renaming any
     * of them, including the capitalized Get, Is and MCC forms, makes the first call throw
     * UnsatisfiedLinkError.
     */
    private native String GetMeetChatReceiverConfUserIdImpl(byte [] byArray);
    private native String GetMeetChatSenderConfUserIdImpl(byte [] byArray);
    private native byte[] GetScheduleMeetingInfoImpl(byte [] byArray);
    private native byte[] GetThinkingProcessImpl(byte [] byArray);
    private native boolean IsDeletedByChannelAdminImpl(byte [] byArray);
    private native boolean IsDeletedThreadImpl(byte [] byArray);
    private native boolean IsFollowedThreadImpl(byte [] byArray);
    private native boolean IsHasPreviewDataImpl(byte [] byArray);
    private native boolean IsOfflineMessageImpl(byte [] byArray);
    /**
     * The MCC-prefixed natives back the getMcc interface methods. The prefix differs in case and
     * position from the Java names that call them, so a text search for one will not find the
     * other.
     */
    private native byte[] MCCGetMessageSyncCtxImpl(byte [] byArray);
    private native byte[] MCCGetMessageVecImpl(byte [] byArray);
    private native byte[] MCCGetParticipantSyncCtxImpl(byte [] byArray);
    private native byte[] MCCGetParticipantVecImpl(byte [] byArray);
    private native byte[] MCCGetSummaryInfoImpl(byte [] byArray);
    private native boolean containCommentFeatureImpl(byte [] byArray);
    private native boolean couldReallySupportImpl(byte [] byArray);
    private native byte[] getAllFilesImpl(byte [] byArray);
    /**
     * Called by getMessageCmkStatus. The CMK casing differs from the Java name, as it does for
     * getMessageCMKErrorCodeImpl.
     */
    private native int getMessageCMKStatusImpl(byte [] byArray);
    private native int getVideoLengthImpl(byte [] byArray, long fileIndex);
    private native boolean isUnreadImpl(byte [] byArray);
    private native boolean isPlayedImpl(byte [] byArray);
    private native int commentThreadCloudStoreStateImpl(byte [] byArray);
    private native String getPicturePreviewPathImpl(byte [] byArray, long fileIndex);
    private native boolean isFileDownloadedImpl(byte [] byArray, long fileIndex);
    private native int getAudioLengthImpl(byte [] byArray, long fileIndex);
    private native String getLocalFilePathImpl(byte [] byArray, long fileIndex);
    private native boolean isMeetChatOriginalMessageImpl(byte [] byArray);
    private native long getFileWithFileIndexImpl(byte [] byArray, long fileIndex);
    /**
     * Natives with an Object parameter receive the caller's object directly. Java does no type
     * check, so only the native side decides what class that object must be.
     */
    private native boolean getFileTransferInfoImpl(byte [] byArray, long fileIndex, Object fileTransferInfo);
    private native boolean isPreviewAttachmentDownloadingImpl(byte [] byArray);
    private native String getBackwardCompatibilityPromptTextImpl(byte [] byArray);
    private native String openAICPanelFromAIMenuClickImpl(byte [] byArray, byte[] extData);
    private native void setAsPlayedImpl(byte [] byArray, boolean isPlayed);
    /**
     * Called by markAsReaded. The interface name and the native name differ in both verb and
     * spelling.
     */
    private native void setAsReadedImpl(byte [] byArray);
    private native int getMessageFilterResultImpl(byte [] byArray);
    private native boolean isAtGroupAllowPreviewImpl(byte [] byArray, String body);
    private native boolean getFileInfoImpl(byte [] byArray, long fileIndex, Object zoomMessengerFileInfo);
    private native int getMessageTypeImpl(byte [] byArray);
    private native String getGroupIDImpl(byte [] byArray);
    private native String getMessageXMPPGuidImpl(byte [] byArray);
    private native String getSenderIDImpl(byte [] byArray);
    private native String getReceiverIDImpl(byte [] byArray);
    private native String getSenderNameImpl(byte [] byArray);
    private native byte[] getMessageAtInfoListImpl(byte [] byArray);
    /**
     * Natives declared to return Object, here and for link unfurlings, app preview cards and
     * reminder notification bodies, have their results tested with instanceof ArrayList before the
     * public methods cast them.
     */
    private native Object getMessageAtListImpl(byte [] byArray);
    private native boolean isPureTextMessageImpl(byte [] byArray);
    private native String getBodyImpl(byte [] byArray);
    private native Object getLinkUnfurlingsImpl(byte [] byArray);
    private native long getStampImpl(byte [] byArray);
    private native long getServerSideTimeImpl(byte [] byArray);
    private native String getSharedMessageNoteImpl(byte [] byArray);
    private native boolean isMessageMentionGroupAtMeImpl(byte [] byArray);
    private native byte[] getEmojiListImpl(byte [] byArray);
    private native long getLastEmojiTimeImpl(byte [] byArray);
    private native boolean isMessageEditingImpl(byte [] byArray);
    private native long getEditActionMilliSecTimeImpl(byte [] byArray);
    private native byte[] getFontStyleImpl(byte [] byArray);
    private native boolean isSendFailedImpl(byte [] byArray);
    private native boolean hasReplyPendingImpl(byte [] byArray);
    private native boolean isForwardedMessageImpl(byte [] byArray);
    private native boolean isE2EMessageImpl(byte [] byArray);
    private native boolean isMessageAtMeImpl(byte [] byArray);
    private native boolean isMessageAtEveryoneImpl(byte [] byArray);
    private native byte[] getMeetingInfoForMessageImpl(byte [] byArray);
    private native byte[] getSpaceOpenChannelInfoImpl(byte [] byArray);
    private native int getMessageStateImpl(byte [] byArray);
    private native byte[] getOriginalMessageInfoImpl(byte [] byArray);
    private native byte[] getMeetingCardPostInfoImpl(byte [] byArray);
    private native long getMeetingMessageTimeImpl(byte [] byArray);
    private native int getMeetCardChatTypeImpl(byte [] byArray);
    private native String getMeetingMessageSenderNameImpl(byte [] byArray);
    private native boolean isMeetingMessageImpl(byte [] byArray);
    private native byte[] getMeetingCardDetailInfoImpl(byte [] byArray);
    private native byte[] getMeetingCardSummaryInfoImpl(byte [] byArray);
    private native boolean isMeetingMessageRealImpl(byte [] byArray);
    private native int getMeetingCardStateImpl(byte [] byArray);
    private native boolean isMeetChatAceTransImpl(byte [] byArray);
    private native Object getAppPreviewCardsImpl(byte [] byArray);
    private native int getAppPreviewCardCountImpl(byte [] byArray);
    private native boolean isAppPreviewCardMsgWithNoTextAndFileImpl(byte [] byArray);
    private native boolean isShortcutUnfurlingMsgImpl(byte [] byArray);
    private native boolean isPhoneCallActionImpl(byte [] byArray);
    private native boolean isBotMessageCanReplyImpl(byte [] byArray);
    private native boolean isPendingMessageImpl(byte [] byArray);
    private native boolean isThreadImpl(byte [] byArray);
    private native boolean isZpnsStreamModeMsgImpl(byte [] byArray);
    private native String getStreamModeXmppMsgIdImpl(byte [] byArray);
    private native int is3rdFileStorageMsgImpl(byte [] byArray);
    private native String getGiphyIDImpl(byte [] byArray);
    private native String getThreadIDImpl(byte [] byArray);
    private native long getThreadTimeImpl(byte [] byArray);
    private native String getPhoneCallIDFromMessageImpl(byte [] byArray);
    /**
     * The long handle is passed back unchanged by getNativeHandle; this layer neither stores nor
     * releases it.
     */
    private native long getNativeHandleImpl(byte [] byArray);
    private native boolean isCommentImpl(byte [] byArray);
    private native boolean isMeetChatShowGuestLabelImpl(byte [] byArray);
    private native String getPinStringForAppPreviewCardMsgImpl(byte [] byArray);
    private native int getMeetChatMsgTypeImpl(byte [] byArray);
    private native String getMeetChatMeetMsgIdImpl(byte [] byArray);
    private native String getMeetChatDmPeerJidImpl(byte [] byArray);
    private native String getMeetChatSenderUserGUIDImpl(byte [] byArray);
    private native String getMeetChatReceiverUserGUIDImpl(byte [] byArray);
    private native boolean isNotExistThreadImpl(byte [] byArray);
    private native byte[] getMeetFileItShareInfoImpl(byte [] byArray);
    private native byte[] getComposeCardForEditImpl(byte [] byArray);
    private native byte[] getFileIntegrationShareInfoImpl(byte [] byArray);
    private native String getLinkUrlImpl(byte [] byArray);
    private native String getLinkMsgIDImpl(byte [] byArray);
    private native long getTotalCommentsCountImpl(byte [] byArray);
    private native boolean needTriggerUpdateImpl(byte [] byArray);
    private native boolean isPhoneCallMsgCanReplyImpl(byte [] byArray);
    /**
     * Backs getReminderNotificationBody despite the different name. Its Object result goes through
     * the same ArrayList check as the other list-returning natives.
     */
    private native Object reminderNotificationBodyImpl(byte [] byArray);
    private native int reminderizableImpl(byte [] byArray);
    private native boolean isHistorySyncMessageImpl(byte [] byArray);
    private native boolean isSubCMCBotMessageImpl(byte [] byArray);
    private native boolean isPlayableVideoImpl(byte [] byArray);
    private native long getCloudExpireTimeImpl(byte [] byArray);
    private native boolean isMixedMsgShouldShowVideoPreviewImpl(byte [] byArray);
    private native boolean isSharedMessageImpl(byte [] byArray);
    private native byte[] getStyleOffsetImpl(byte [] byArray);
    private native int getMessageCMKErrorCodeImpl(byte [] byArray);
    private native boolean isHistoryMessageCMKUnavailableImpl(byte [] byArray);
    private native boolean isStickerMessageImpl(byte [] byArray);
    private native String getMessageIDImpl(byte [] byArray);
    private native boolean isParsedHighlightInfoMessageImpl(byte [] byArray);
    private native boolean isNoteMsgForForwardedBotMsgImpl(byte [] byArray);
    private native boolean isSentByZoomRoomImpl(byte [] byArray);
    private native long getLocalLastCommentTimeImpl(byte [] byArray);
    private native byte[] getZappMessageInfoImpl(byte [] byArray);
    private native boolean isNeedBackwardCompatibilityPromptImpl(byte [] byArray);
    private native byte[] getBackwardCompatibilityInfoImpl(byte [] byArray);
    private native boolean isMeetingMessagePostByHostImpl(byte [] byArray);
    private native String getDeleteThreadOperatorImpl(byte [] byArray);
    private native boolean isMeetingLastMessageImpl(byte [] byArray);
    private native boolean isNoteMsgForForwardedMsgImpl(byte [] byArray);
    private native int getPMCUnsupportMessageTypeImpl(byte [] byArray);
    private native int getBotMsgComponentTypeImpl(byte [] byArray);
    private native boolean isPreviewAttachmentDownloadedImpl(byte [] byArray);
    /**
     * Read side of the language value that setAudioRecognitionLanguageImpl writes. Each side is
     * reached through its own public method and its own conversion of the message.
     */
    private native int getAudioRecognitionLanguageImpl(byte [] byArray);
    private native void setAudioMsgTranscriptFilePathImpl(byte[] byArray, String path, long fileIndex);
    private native void setAudioRecognitionLanguageImpl(byte[] byArray, int language);

    /**
     * This is the single conversion point behind every public method. It hands the message to the
     * shared MessageBytesHelper.converter and adds no checks of its own. A change to the
     * converter's byte layout therefore changes what every native method here receives.
     */
    @NonNull
    private byte[] toMessageBytes(@NonNull ChatMessage chatMessage) {
        return MessageBytesHelper.converter.toBytes(chatMessage);
    }

    /**
     * Returns a new empty array before initialization. Otherwise it returns the bytes from
     * getComposeCardForEditImpl in whatever encoding the native side produced.
     */
    @Override
    public byte[] getComposeCardForEdit(ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getComposeCardForEditImpl(messageBytes);
    }

    /**
     * Uses the same gate as the other byte getters, but does the conversion inline inside the
     * native call. The behavior is the same as assigning it to a local first.
     */
    @Override
    public byte[] getFileIntegrationShareInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getFileIntegrationShareInfoImpl(toMessageBytes(chatMessage));
    }

    /**
     * Returns the receiver ID from getReceiverIDImpl, or "" before initialization, matching the
     * default of getSenderID.
     */
    @Override
    @NonNull
    public String getReceiverID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] messageBytes = toMessageBytes(chatMessage);
        return getReceiverIDImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isForwardedMessageImpl. The two
     * isNoteMsgForForwarded queries are separate native calls and are not derived from this one.
     */
    @Override
    public boolean isForwardedMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isForwardedMessageImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of hasReplyPendingImpl for the
     * converted message.
     */
    @Override
    public boolean hasReplyPending(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return hasReplyPendingImpl(messageBytes);
    }

    /**
     * The gate returns false, so before initialization every message reports false here.
     */
    @Override
    public boolean isE2EMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isE2EMessageImpl(messageBytes);
    }

    /**
     * Returns false before initialization. getEditActionMilliSecTime is the related time query and
     * defaults to 0 under the same condition.
     */
    @Override
    public boolean isMessageEditing(ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMessageEditingImpl(messageBytes);
    }

    /**
     * Returns "" before initialization. getMessageXMPPGuid is a separate identifier query with its
     * own native method and the same empty default.
     */
    @Override
    @NonNull
    public String getMessageID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageIDImpl(messageBytes);
    }

    @Override
    public boolean isDeletedThread(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return IsDeletedThreadImpl(messageBytes);
    }

    /**
     * The annotation allows null, but the uninitialized path gives a zero-length array. A caller
     * that checks only for null will treat the uninitialized case as real data of length 0.
     */
    @Override
    @Nullable
    public byte[] getThinkingProcess(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return GetThinkingProcessImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the boolean from couldReallySupportImpl.
     */
    @Override
    public boolean couldReallySupport(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return couldReallySupportImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization. getServerSideTime and getThreadTime share that default, so
     * a 0 from any of them may only mean the SDK was not ready.
     */
    @Override
    public long getStamp(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getStampImpl(messageBytes);
    }

    /**
     * Returns the long from getCloudExpireTimeImpl unchanged, with no clock arithmetic here, or 0
     * when uninitialized.
     */
    @Override
    public long getCloudExpireTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getCloudExpireTimeImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the long from getThreadTimeImpl.
     */
    @Override
    public long getThreadTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getThreadTimeImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization. The native bytes are passed through
     * undecoded, so their layout is set entirely by getStyleOffsetImpl.
     */
    @Nullable
    @Override
    public byte[] getStyleOffset(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getStyleOffsetImpl(messageBytes);
    }

    /**
     * Returns false before initialization. getStreamModeXmppMsgId is the companion string query
     * and returns "" under the same condition.
     */
    @Override
    public boolean isZpnsStreamModeMsg(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isZpnsStreamModeMsgImpl(messageBytes);
    }

    /**
     * Delegates to MCCGetParticipantVecImpl. The returned bytes are not parsed in this class.
     */
    @Nullable
    @Override
    public byte[] getMccParticipantVec(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return MCCGetParticipantVecImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isSharedMessageImpl.
     * getSharedMessageNote reads a related string through its own native call.
     */
    @Override
    public boolean isSharedMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isSharedMessageImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getMeetChatMeetMsgIdImpl.
     */
    @Override
    @NonNull
    public String getMeetChatMeetMsgId(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetChatMeetMsgIdImpl(messageBytes);
    }

    /**
     * Returns "" before initialization. getLinkMsgID is a separate query with the same default.
     */
    @Override
    @NonNull
    public String getLinkUrl(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getLinkUrlImpl(messageBytes);
    }

    /**
     * A void write, so the caller cannot learn whether setAsReadedImpl ran. Before initialization
     * nothing happens.
     */
    @Override
    public void markAsReaded(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        setAsReadedImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the undecoded bytes from
     * getMeetingInfoForMessageImpl.
     */
    @Nullable
    @Override
    public byte[] getMeetingInfoForMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingInfoForMessageImpl(messageBytes);
    }

    /**
     * Returns false before initialization. isPhoneCallMsgCanReply is a separate native query.
     */
    @Override
    public boolean isBotMessageCanReply(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isBotMessageCanReplyImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the ID string from
     * getPhoneCallIDFromMessageImpl.
     */
    @NonNull
    @Override
    public String getPhoneCallIDFromMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getPhoneCallIDFromMessageImpl(messageBytes);
    }

    /**
     * Delegates to MCCGetMessageSyncCtxImpl. getMccParticipantSyncCtx is its counterpart and uses
     * the same empty-array default.
     */
    @Nullable
    @Override
    public byte[] getMccMessageSyncCtx(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return MCCGetMessageSyncCtxImpl(messageBytes);
    }

    /**
     * Returns false before initialization, so a message whose send failed still reports false
     * until the SDK is ready.
     */
    @Override
    public boolean isSendFailed(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isSendFailedImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization. The int state code is returned as is, so callers must not
     * read a meaning into 0 without knowing whether the SDK was initialized.
     */
    @Override
    public int getMessageState(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageStateImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getStreamModeXmppMsgIdImpl.
     */
    @NonNull
    @Override
    public String getStreamModeXmppMsgId(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getStreamModeXmppMsgIdImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the long from getMeetingMessageTimeImpl,
     * unchanged.
     */
    @Override
    public long getMeetingMessageTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingMessageTimeImpl(messageBytes);
    }

    /**
     * Returns false before initialization. This is answered by its own native call and not worked
     * out from getAppPreviewCardCount.
     */
    @Override
    public boolean isAppPreviewCardMsgWithNoTextAndFile(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isAppPreviewCardMsgWithNoTextAndFileImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of containCommentFeatureImpl.
     */
    @Override
    public boolean containCommentFeature(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return containCommentFeatureImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getOriginalMessageInfoImpl.
     */
    @Nullable
    @Override
    public byte[] getOriginalMessageInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getOriginalMessageInfoImpl(messageBytes);
    }

    /**
     * Delegates to getMessageCMKErrorCodeImpl despite the different casing. The 0 default is
     * returned when the SDK is not initialized.
     */
    @Override
    public int getMessageCmkErrorCode(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageCMKErrorCodeImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isPhoneCallActionImpl.
     */
    @Override
    public boolean isPhoneCallAction(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPhoneCallActionImpl(messageBytes);
    }

    /**
     * Returns false before initialization. isNoteMsgForForwardedMsg is the broader query and has
     * its own native method.
     */
    @Override
    public boolean isNoteMsgForForwardedBotMsg(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isNoteMsgForForwardedBotMsgImpl(messageBytes);
    }

    /**
     * Delegates to GetMeetChatReceiverConfUserIdImpl with its capital G.
     * getMeetChatSenderConfUserId is the sender counterpart.
     */
    @Override
    @NonNull
    public String getMeetChatReceiverConfUserId(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return GetMeetChatReceiverConfUserIdImpl(messageBytes);
    }

    /**
     * Delegates to GetScheduleMeetingInfoImpl. A zero-length array is returned when uninitialized.
     */
    @Nullable
    @Override
    public byte[] getScheduleMeetingInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return GetScheduleMeetingInfoImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getMeetFileItShareInfoImpl.
     */
    @Nullable
    @Override
    public byte[] getMeetFileItShareInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetFileItShareInfoImpl(messageBytes);
    }

    /**
     * Unlike the byte and string getters, this one gets an untyped Object from native code and
     * must check it before returning a typed list.
     */
    @NonNull
    @Override
    public ArrayList<String> getLinkUnfurlings(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        Object result = getLinkUnfurlingsImpl(messageBytes);
        // instanceof is false for null as well as for any non-list result, so both cases fall
        // through to an empty list.
        if (result instanceof ArrayList<?>) {
            // The cast is unchecked. Only the list class is verified, and because of erasure an
            // element is checked to be a String only when a caller reads it.
            return (ArrayList<String>) result;
        }

        // A new list is built for each call, so a caller may change this fallback freely.
        return new ArrayList<>();
    }

    /**
     * Delegates to MCCGetParticipantSyncCtxImpl and returns the bytes undecoded.
     */
    @Nullable
    @Override
    public byte[] getMccParticipantSyncCtx(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return MCCGetParticipantSyncCtxImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization. The detail and summary getters for
     * meeting cards below use the same default.
     */
    @Override
    @Nullable
    public byte[] getMeetingCardPostInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingCardPostInfoImpl(messageBytes);
    }

    /**
     * Returns false before initialization. isMessageAtMe and isMessageAtEveryone are separate
     * native queries.
     */
    @Override
    public boolean isMessageMentionGroupAtMe(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMessageMentionGroupAtMeImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getMeetChatDmPeerJidImpl.
     */
    @NonNull
    @Override
    public String getMeetChatDmPeerJid(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetChatDmPeerJidImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of
     * isMixedMsgShouldShowVideoPreviewImpl. isPlayableVideo is a separate query.
     */
    @Override
    public boolean isMixedMsgShouldShowVideoPreview(ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMixedMsgShouldShowVideoPreviewImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from
     * getPinStringForAppPreviewCardMsgImpl.
     */
    @NonNull
    @Override
    public String getPinStringForAppPreviewCardMsg(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getPinStringForAppPreviewCardMsgImpl(messageBytes);
    }

    /**
     * Returns false before initialization, which a caller may treat as "no prompt" even though
     * native code was never asked.
     */
    @Override
    public boolean isNeedBackwardCompatibilityPrompt(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isNeedBackwardCompatibilityPromptImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int type code from getMeetChatMsgTypeImpl,
     * untranslated.
     */
    @Override
    public int getMeetChatMsgType(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetChatMsgTypeImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMeetingMessagePostByHostImpl.
     */
    @Override
    public boolean isMeetingMessagePostByHost(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMeetingMessagePostByHostImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isPureTextMessageImpl.
     */
    @Override
    public boolean isPureTextMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPureTextMessageImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getDeleteThreadOperatorImpl.
     */
    @Override
    @NonNull
    public String getDeleteThreadOperator(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getDeleteThreadOperatorImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int from getMessageFilterResultImpl,
     * unchanged.
     */
    @Override
    public int getMessageFilterResult(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageFilterResultImpl(messageBytes);
    }

    /**
     * Returns false before initialization. isPreviewAttachmentDownloading is the paired query.
     */
    @Override
    public boolean isPreviewAttachmentDownloaded(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPreviewAttachmentDownloadedImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMeetingLastMessageImpl.
     */
    @Override
    public boolean isMeetingLastMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMeetingLastMessageImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getBackwardCompatibilityInfoImpl.
     */
    @Override
    @Nullable
    public byte[] getBackwardCompatibilityInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getBackwardCompatibilityInfoImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the long from getEditActionMilliSecTimeImpl,
     * unchanged.
     */
    @Override
    public long getEditActionMilliSecTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getEditActionMilliSecTimeImpl(messageBytes);
    }

    /**
     * Unlike the other byte-array getters here, the uninitialized path returns null, not a
     * zero-length array. Callers must null-check this result even when the SDK simply is not
     * ready.
     */
    @Override
    @Nullable
    public byte[] getFontStyle(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getFontStyleImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getSharedMessageNoteImpl.
     */
    @Override
    @NonNull
    public String getSharedMessageNote(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getSharedMessageNoteImpl(messageBytes);
    }

    /**
     * The body text comes straight from getBodyImpl. A caller rendering "" cannot tell an empty
     * message from an uninitialized SDK.
     */
    @Override
    @NonNull
    public String getBody(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getBodyImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the long from getLocalLastCommentTimeImpl.
     */
    @Override
    public long getLocalLastCommentTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getLocalLastCommentTimeImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization. getEmojiList fetches the list itself through a separate
     * native call.
     */
    @Override
    public long getLastEmojiTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getLastEmojiTimeImpl(messageBytes);
    }

    /**
     * Read side of setAsPlayed. Each goes through its own native method, and this one reports
     * false before initialization.
     */
    @Override
    public boolean isPlayed(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPlayedImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isNoteMsgForForwardedMsgImpl.
     */
    @Override
    public boolean isNoteMsgForForwardedMsg(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isNoteMsgForForwardedMsgImpl(messageBytes);
    }

    /**
     * Returns false before initialization. isMeetingMessageReal is a distinct native query and is
     * not derived from this result.
     */
    @Override
    public boolean isMeetingMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMeetingMessageImpl(messageBytes);
    }

    /**
     * Despite the is prefix, this returns an int from is3rdFileStorageMsgImpl, with 0 as the
     * uninitialized default, so callers must compare it as a number.
     */
    @Override
    public int is3rdFileStorageMsg(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return is3rdFileStorageMsgImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getGiphyIDImpl.
     */
    @Override
    @NonNull
    public String getGiphyID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getGiphyIDImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization. The count is a long and passes through without clamping.
     */
    @Override
    public long getTotalCommentsCount(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getTotalCommentsCountImpl(messageBytes);
    }

    /**
     * Delegates to IsFollowedThreadImpl with its capital I. Returns false when uninitialized.
     */
    @Override
    public boolean isFollowedThread(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return IsFollowedThreadImpl(messageBytes);
    }

    /**
     * Uses the same Object-to-list pattern as getLinkUnfurlings. getMessageAtInfoList returns a
     * byte form through a different native method.
     */
    @NonNull
    @Override
    public ArrayList<String> getMessageAtList(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        Object result = getMessageAtListImpl(messageBytes);
        // A null or non-ArrayList native result fails this test and yields the empty list below.
        if (result instanceof ArrayList<?>) {
            return (ArrayList<String>) result;
        }

        return new ArrayList<>();
    }

    /**
     * The uninitialized default here is -1, not 0, which sets it apart from the other int getters.
     * Callers comparing against 0 will not detect the uninitialized case.
     */
    @Override
    public int getAudioRecognitionLanguage(ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return -1;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getAudioRecognitionLanguageImpl(messageBytes);
    }

    /**
     * Delegates to IsDeletedByChannelAdminImpl. Returns false when uninitialized.
     */
    @Override
    public boolean isDeletedByChannelAdmin(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return IsDeletedByChannelAdminImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization. The per-file getters above take a
     * fileIndex, but this returns all files in one undecoded byte array.
     */
    @Nullable
    @Override
    public byte[] getAllFiles(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getAllFilesImpl(messageBytes);
    }

    /**
     * Delegates to GetMeetChatSenderConfUserIdImpl with its capital G. Returns "" when
     * uninitialized.
     */
    @NonNull
    @Override
    public String getMeetChatSenderConfUserId(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return GetMeetChatSenderConfUserIdImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isHistorySyncMessageImpl.
     */
    @Override
    public boolean isHistorySyncMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isHistorySyncMessageImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getLinkMsgIDImpl.
     */
    @NonNull
    @Override
    public String getLinkMsgID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getLinkMsgIDImpl(messageBytes);
    }

    /**
     * getAppPreviewCardCount comes from a different native call and converts the message again.
     * The size of this list is not used to produce that count.
     */
    @NonNull
    @Override
    public ArrayList<String> getAppPreviewCards(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        Object result = getAppPreviewCardsImpl(messageBytes);
        // The element type is assumed to be String. Only the container class is checked before the
        // cast.
        if (result instanceof ArrayList<?>) {
            return (ArrayList<String>) result;
        }

        return new ArrayList<>();
    }

    /**
     * Delegates to MCCGetMessageVecImpl and returns the bytes undecoded.
     */
    @Nullable
    @Override
    public byte[] getMccMessageVec(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return MCCGetMessageVecImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isNotExistThreadImpl.
     */
    @Override
    public boolean isNotExistThread(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isNotExistThreadImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the undecoded bytes from
     * getEmojiListImpl.
     */
    @Nullable
    @Override
    public byte[] getEmojiList(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getEmojiListImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isStickerMessageImpl.
     */
    @Override
    public boolean isStickerMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isStickerMessageImpl(messageBytes);
    }

    /**
     * Returns "" before initialization. getMeetChatReceiverUserGUID at the end of the class is the
     * receiver counterpart.
     */
    @NonNull
    @Override
    public String getMeetChatSenderUserGUID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetChatSenderUserGUIDImpl(messageBytes);
    }


    /**
     * Returns false before initialization, otherwise the result of
     * isParsedHighlightInfoMessageImpl.
     */
    @Override
    public boolean isParsedHighlightInfoMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isParsedHighlightInfoMessageImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getSpaceOpenChannelInfoImpl.
     */
    @Override
    @Nullable
    public byte[] getSpaceOpenChannelInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getSpaceOpenChannelInfoImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMessageAtEveryoneImpl.
     */
    @Override
    public boolean isMessageAtEveryone(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMessageAtEveryoneImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getZappMessageInfoImpl.
     */
    @Nullable
    @Override
    public byte[] getZappMessageInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getZappMessageInfoImpl(messageBytes);
    }

    /**
     * Returns "" before initialization. isThread and getThreadTime query the same message
     * separately.
     */
    @NonNull
    @Override
    public String getThreadID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getThreadIDImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isPhoneCallMsgCanReplyImpl.
     */
    @Override
    public boolean isPhoneCallMsgCanReply(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPhoneCallMsgCanReplyImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isThreadImpl.
     */
    @Override
    public boolean isThread(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isThreadImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the long from getServerSideTimeImpl, unchanged.
     */
    @Override
    public long getServerSideTime(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getServerSideTimeImpl(messageBytes);
    }

    /**
     * Returns false before initialization. getMessageCmkStatus and getMessageCmkErrorCode are
     * separate int queries with a 0 default.
     */
    @Override
    public boolean isHistoryMessageCMKUnavailable(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isHistoryMessageCMKUnavailableImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMessageAtMeImpl.
     */
    @Override
    public boolean isMessageAtMe(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMessageAtMeImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the raw long from getNativeHandleImpl. This class
     * keeps no reference to it.
     */
    @Override
    public long getNativeHandle(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getNativeHandleImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isCommentImpl.
     */
    @Override
    public boolean isComment(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isCommentImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMeetChatShowGuestLabelImpl.
     */
    @Override
    public boolean isMeetChatShowGuestLabel(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMeetChatShowGuestLabelImpl(messageBytes);
    }

    /**
     * Delegates to MCCGetSummaryInfoImpl. A zero-length array is returned when uninitialized.
     */
    @Nullable
    @Override
    public byte[] getMccSummaryInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return MCCGetSummaryInfoImpl(messageBytes);
    }

    /**
     * Despite its adjective-like name, this returns an int code from reminderizableImpl, with 0
     * before initialization.
     */
    @Override
    public int reminderizable(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return reminderizableImpl(messageBytes);
    }

    /**
     * Delegates to IsHasPreviewDataImpl with its capital I. Returns false when uninitialized.
     */
    @Override
    public boolean isHasPreviewData(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return IsHasPreviewDataImpl(messageBytes);
    }

    /**
     * Returns false before initialization, so callers relying on it never see true until the SDK
     * is ready.
     */
    @Override
    public boolean needTriggerUpdate(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return needTriggerUpdateImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int from getMeetingCardStateImpl.
     */
    @Override
    public int getMeetingCardState(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingCardStateImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isShortcutUnfurlingMsgImpl.
     */
    @Override
    public boolean isShortcutUnfurlingMsg(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isShortcutUnfurlingMsgImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMeetChatAceTransImpl.
     */
    @Override
    public boolean isMeetChatAceTrans(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMeetChatAceTransImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of the matching native query.
     */
    @Override
    public boolean isSentByZoomRoom(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isSentByZoomRoomImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int from getAppPreviewCardCountImpl.
     */
    @Override
    public int getAppPreviewCardCount(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getAppPreviewCardCountImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int type code from getMessageTypeImpl,
     * untranslated.
     */
    @Override
    public int getMessageType(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageTypeImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isSubCMCBotMessageImpl.
     */
    @Override
    public boolean isSubCMCBotMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isSubCMCBotMessageImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getGroupIDImpl.
     */
    @NonNull
    @Override
    public String getGroupID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getGroupIDImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getMessageXMPPGuidImpl.
     */
    @NonNull
    @Override
    public String getMessageXMPPGuid(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageXMPPGuidImpl(messageBytes);
    }

    /**
     * Returns "" before initialization. getSenderName is a separate query with the same default.
     */
    @NonNull
    @Override
    public String getSenderID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getSenderIDImpl(messageBytes);
    }

    /**
     * The Java name differs from its native target, reminderNotificationBodyImpl. The result goes
     * through the same list check as the other Object-returning natives.
     */
    @Override
    @NonNull
    public ArrayList<String> getReminderNotificationBody(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        Object result = reminderNotificationBodyImpl(messageBytes);
        // A null result falls through here too, so the caller always receives a list rather than
        // null.
        if (result instanceof ArrayList<?>) {
            return (ArrayList<String>) result;
        }

        return new ArrayList<>();
    }

    /**
     * Returns a zero-length array before initialization. This byte form is separate from the
     * string list that getMessageAtList returns.
     */
    @Nullable
    @Override
    public byte[] getMessageAtInfoList(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageAtInfoListImpl(messageBytes);
    }

    /**
     * Returns "" before initialization. getMeetingMessageSenderName is a distinct native query for
     * a related value.
     */
    @Override
    @NonNull
    public String getSenderName(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getSenderNameImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getMeetingCardSummaryInfoImpl.
     */
    @Override
    @Nullable
    public byte[] getMeetingCardSummaryInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingCardSummaryInfoImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isPendingMessageImpl.
     */
    @Override
    public boolean isPendingMessage(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPendingMessageImpl(messageBytes);
    }

    /**
     * Returns a zero-length array before initialization, otherwise the bytes from
     * getMeetingCardDetailInfoImpl.
     */
    @Override
    @Nullable
    public byte[] getMeetingCardDetailInfo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingCardDetailInfoImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isMeetingMessageRealImpl.
     */
    @Override
    public boolean isMeetingMessageReal(ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isMeetingMessageRealImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int from getPMCUnsupportMessageTypeImpl.
     */
    @Override
    public int getPMCUnsupportMessageType(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getPMCUnsupportMessageTypeImpl(messageBytes);
    }

    /**
     * Delegates to getMessageCMKStatusImpl. As with the error-code query, 0 is returned when the
     * SDK is not initialized.
     */
    @Override
    public int getMessageCmkStatus(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMessageCMKStatusImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int from getMeetCardChatTypeImpl.
     */
    @Override
    public int getMeetCardChatType(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetCardChatTypeImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getMeetingMessageSenderNameImpl.
     */
    @Override
    @NonNull
    public String getMeetingMessageSenderName(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetingMessageSenderNameImpl(messageBytes);
    }

    /**
     * Returns 0 before initialization, otherwise the int from getBotMsgComponentTypeImpl.
     */
    @Override
    public int getBotMsgComponentType(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getBotMsgComponentTypeImpl(messageBytes);
    }

    /**
     * Returns false before initialization, otherwise the result of isPlayableVideoImpl.
     */
    @Override
    public boolean isPlayableVideo(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return isPlayableVideoImpl(messageBytes);
    }

    /**
     * Returns "" before initialization, otherwise the string from getMeetChatReceiverUserGUIDImpl.
     */
    @NonNull
    @Override
    public String getMeetChatReceiverUserGUID(@NonNull ChatMessage chatMessage) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] messageBytes = toMessageBytes(chatMessage);

        return getMeetChatReceiverUserGUIDImpl(messageBytes);
    }
}
