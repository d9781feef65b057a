package us.zoom.component.sdk.messagesdk.jni.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.sink.custom.ZmCustomMessageUISink;
import us.zoom.proguard.ChatSessionNativeApi;

/**
 * Forwards chat session calls to native code. While the message SDK is not
 * initialized every call returns an empty default instead.
 */
public class ZmChatSessionNative implements ChatSessionNativeApi {

    @Override
    public boolean isGroup(@NonNull String sessionId) {
        // Every public method begins with this same check, so none of the private native methods
        // below is reached from this class until the manager reports the SDK as initialized. A new
        // wrapper should keep the check first. The default returned here (false) is also a value
        // native code can return, so callers cannot use it to tell "not a group" from "SDK not
        // ready".
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGroupImpl(sessionId);
    }

    @Override
    public boolean deleteMessage(@NonNull String sessionId, @NonNull String msgGuid) {
        // A false result covers both a delete that native code rejected and a call that was
        // skipped. Nothing is deleted in either case.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return deleteMessageImpl(sessionId, msgGuid);
    }

    @Override
    public long getLastMessageTime(@NonNull String sessionId, boolean includeSystemCard) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            // A 0 returned here looks the same as a 0 from native code, so callers cannot use it
            // to detect the uninitialized state.
            return 0;
        }
        return getLastMessageTimeImpl(sessionId, includeSystemCard);
    }

    @Override
    @NonNull
    public String getLastMessageForMarkAsUnread(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getLastMessageForMarkAsUnreadImpl(sessionId);
    }

    @Override
    public void checkAudioDownloadForMessage(
            @NonNull String sessionId,
            @NonNull String guid
    ) {
        // Void wrappers return without any signal, so the caller never learns that the download
        // check was skipped.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        checkAudioDownloadForMessageImpl(sessionId, guid);
    }

    @Override
    public boolean isLastMessageUnreadedAtAllMembers(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLastMessageUnreadedAtAllMembersImpl(sessionId);
    }

    @Override
    public long getUnreadCommentCount(@NonNull String sessionId, long threadTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadCommentCountImpl(sessionId, threadTime);
    }

    @Override
    public boolean deleteLocalMessage(
            @NonNull String sessionId,
            @NonNull String msgGuid
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return deleteLocalMessageImpl(sessionId, msgGuid);
    }

    @Nullable
    @Override
    public byte[] getMessageDraft(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            // A new zero-length array is created on every call, so callers may write to it without
            // affecting anyone else.
            return new byte[0];
        }
        return getMessageDraftImpl(sessionId);
    }

    @Override
    public long getSessionBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSessionBuddyImpl(sessionId);
    }

    @Override
    public boolean storeMessageDraftTime(@NonNull String sessionId, long draftTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return storeMessageDraftTimeImpl(sessionId, draftTime);
    }

    @Override
    public boolean starMessage(@NonNull String sessionId, long time) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return starMessageImpl(sessionId, time);
    }

    @NonNull
    @Override
    public List<String> getLastMessage(@NonNull String sessionId, boolean forReply) {
        // Each call makes a new empty list, so callers may add to or clear the result without side
        // effects on later calls.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<String>();
        }

        // getLastMessageImpl is declared to return Object. The instanceof test below is the only
        // type check made on the native result.
        Object obj = getLastMessageImpl(sessionId, forReply);
        // A null or non-list result falls through to the else branch, so this method never returns
        // null, even after initialization.
        if (obj instanceof ArrayList) {
            // The cast is unchecked. It checks the list type but not the elements, so a non-String
            // element would only fail with ClassCastException where a caller reads it as a String.
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<String>();
        }
    }

    @Override
    public void cleanUnreadMessageCount(
            @NonNull String sessionId,
            boolean onlyCleanMsgInMainScreen
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // The native clean runs first, and the sink is notified only after it returns, so a
        // listener that re-reads counts on this event sees the result of the clean. While
        // uninitialized the method returns above, and no event fires.
        cleanUnreadMessageCountImpl(sessionId, onlyCleanMsgInMainScreen);
        // This notification is sent only from this method. Native calls that clear counts
        // elsewhere, such as clearAllMarkedUnreadMessage, do not trigger it from here.
        ZmCustomMessageUISink.INSTANCE.onUnreadMessageCountCleaned();
    }

    @NonNull
    @Override
    public String getMessageByIndex(@NonNull String sessionId, int index) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        // No range check is made here, so a negative or out-of-range index goes straight to native
        // code.
        return getMessageByIndexImpl(sessionId, index);
    }

    @Override
    public boolean starMessageWithMsgId(@NonNull String sessionId, @NonNull String messageID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return starMessageWithMsgIdImpl(sessionId, messageID);
    }

    @Override
    public int getUnreadAtMeMentionGroupMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getUnreadAtMeMentionGroupMessageCountImpl(sessionId);
    }

    @Override
    public boolean markMessageAsUnread(
            @NonNull String sessionId,
            @NonNull String messageId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return markMessageAsUnreadImpl(sessionId, messageId);
    }

    @NonNull
    @Override
    public String getReadReceiptCount(
            @NonNull String sessionId,
            @NonNull String messageId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getReadReceiptCountImpl(sessionId, messageId);
    }

    @NonNull
    @Override
    public String unTopPinMessage(@NonNull String sessionId, long createdTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return unTopPinMessageImpl(sessionId, createdTime);
    }

    @Override
    public boolean isMessageMarkUnread(
            @NonNull String sessionId,
            @NonNull String messageId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMessageMarkUnreadImpl(sessionId, messageId);
    }

    @Override
    public boolean unmarkMessageAsUnread(
            @NonNull String sessionId,
            @NonNull String messageID
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return unmarkMessageAsUnreadImpl(sessionId, messageID);
    }

    @Override
    public boolean discardStarMessageWithMsgId(
            @NonNull String sessionId,
            @NonNull String guid
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return discardStarMessageWithMsgIdImpl(sessionId, guid);
    }

    @Override
    public int getUnreadMessageCountBySetting(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadMessageCountBySettingImpl(sessionId);
    }

    @NonNull
    @Override
    public String getMessageByXMPPGuid(
            @NonNull String sessionId,
            @NonNull String messageId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getMessageByXMPPGuidImpl(sessionId, messageId);
    }

    @Override
    public int getUnreadThreadsCount(@NonNull String sessionId, long threadTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadThreadsCountImpl(sessionId, threadTime);
    }

    @Override
    public boolean cleanUnreadCommentsForThread(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return cleanUnreadCommentsForThreadImpl(sessionId, messageId);
    }

    @Override
    public boolean storeLastSearchAndOpenSessionTime(@NonNull String sessionId, long time) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return storeLastSearchAndOpenSessionTimeImpl(sessionId, time);
    }

    @Override
    public int getTotalUnreadMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getTotalUnreadMessageCountImpl(sessionId);
    }

    @Override
    public boolean isNeedRefreshTopPinMessage(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedRefreshTopPinMessageImpl(sessionId);
    }

    @Override
    public boolean refreshSession(@NonNull String sessionId, boolean arg1, boolean arg2) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return refreshSessionImpl(sessionId, arg1, arg2);
    }

    @NonNull
    @Override
    public String topPinMessage(@NonNull String sessionId, long createdTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return topPinMessageImpl(sessionId, createdTime);
    }

    @Override
    public boolean discardStarMessage(@NonNull String sessionId, long createdTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return discardStarMessageImpl(sessionId, createdTime);
    }

    @Nullable
    @Override
    public byte[] getSessionUnreadCommentCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getSessionUnreadCommentCountImpl(sessionId);
    }

    @NonNull
    @Override
    public ArrayList<String> getReadReceiptList(
            @NonNull String sessionId,
            @NonNull String messageId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // This uses the same handling as getLastMessage: a null or non-list result becomes a new
        // empty list, and elements are not checked as String.
        Object obj = getReadReceiptListImpl(sessionId, messageId);
        if (obj instanceof ArrayList) {
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean markMessageAsUnreadBySvrTime(@NonNull String sessionId, long svrTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return markMessageAsUnreadBySvrTimeImpl(sessionId, svrTime);
    }

    @NonNull
    @Override
    public String removePinMessage(@NonNull String sessionId, long unpinTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return removePinMessageImpl(sessionId, unpinTime);
    }

    @Override
    public boolean downloadFileForMessage(
            @NonNull String sessionId,
            @NonNull String msgGuid,
            @NonNull String path,
            long ileSize,
            boolean thumbnail,
            boolean originalIfNoThumbnail
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The two boolean flags have the same type, so swapping them would still compile. Their
        // order must match the native declaration: thumbnail first, then originalIfNoThumbnail.
        return downloadFileForMessageImpl(
                sessionId,
                msgGuid,
                path,
                ileSize,
                thumbnail,
                originalIfNoThumbnail
        );
    }

    @Override
    public long getReadedMsgTime(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getReadedMsgTimeImpl(sessionId);
    }

    @Override
    public int getTotalUnreadAtMeMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getTotalUnreadAtMeMessageCountImpl(sessionId);
    }

    @Override
    public boolean downloadPreviewAttachmentForMessage(
            @NonNull String sessionId,
            @NonNull String msgGuid,
            long attachmentId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return downloadPreviewAttachmentForMessageImpl(
                sessionId,
                msgGuid,
                attachmentId
        );
    }

    @Override
    public boolean setInputState(@NonNull String sessionId, int state) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setInputStateImpl(sessionId, state);
    }

    @Override
    public long getMessageById(@NonNull String sessionId, @NonNull String guid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A 0 here means either the SDK was not ready or native code itself returned 0. Check for
        // 0 before passing the value on to other native calls.
        return getMessageByIdImpl(sessionId, guid);
    }

    @Override
    public boolean resendPendingE2EImageMessage(
            @NonNull String sessionId,
            @NonNull String infologPath,
            @NonNull String msgGuid,
            @NonNull byte[] jsonData,
            boolean preCheck
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // This wrapper does not copy jsonData. The caller's array is handed to native code as is,
        // so it should not be changed while the call is running.
        return resendPendingE2EImageMessageImpl(
                sessionId,
                infologPath,
                msgGuid,
                jsonData,
                preCheck
        );
    }

    @Override
    public boolean resendPendingMessage(
            @NonNull String sessionId,
            @NonNull String filePath,
            @NonNull String msgGuid,
            boolean preCheck
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // filePath and msgGuid are both Strings, so swapping them would still compile. Their order
        // must match the native declaration.
        return resendPendingMessageImpl(
                sessionId,
                filePath,
                msgGuid,
                preCheck
        );
    }

    @Override
    public boolean revokeMessageByXMPPGuid(
            @NonNull String sessionId,
            @NonNull String messageId,
            boolean forAll
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // forAll is passed through unchanged. Any distinction between revoking for everyone and
        // revoking only locally is made in native code.
        return revokeMessageByXMPPGuidImpl(sessionId, messageId, forAll);
    }

    @Override
    public boolean storeMessageDraft(@NonNull String sessionId, @NonNull byte[] draft) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return storeMessageDraftImpl(sessionId, draft);
    }

    @NonNull
    @Override
    public String sendAddonCommand(
            @NonNull String sessionId,
            @NonNull String toJid,
            @NonNull String botJid,
            @NonNull String cmd,
            @NonNull String parm
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // All five arguments are Strings, so the compiler cannot catch a reordering. They must
        // stay in the same order as in sendAddonCommandImpl.
        return sendAddonCommandImpl(sessionId, toJid, botJid, cmd, parm);
    }

    @Override
    public boolean editMessageByXMPPGuid(
            @NonNull String sessionId,
            @NonNull String msgID,
            @NonNull byte[] json,
            int msgType
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The json bytes are passed without copying or validation, and msgType is forwarded
        // unchecked.
        return editMessageByXMPPGuidImpl(sessionId, msgID, json, msgType);
    }

    @Override
    public boolean unmarkUnreadMessageBySvrTime(@NonNull String sessionId, long svrTime) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return unmarkUnreadMessageBySvrTimeImpl(sessionId, svrTime);
    }

    @Nullable
    @Override
    public byte[] getMarkUnreadMessageCount(@NonNull String sessionId, int count) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getMarkUnreadMessageCountImpl(sessionId, count);
    }

    @Override
    public int setReminder(
            @NonNull String sessionId,
            long remindTime,
            int type,
            @NonNull String messageId
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Here 0 is only the uninitialized default. Any meaning of other return values comes from
        // native code.
        return setReminderImpl(sessionId, remindTime, type, messageId);
    }

    @NonNull
    @Override
    public String getMessageByServerTime(
            @NonNull String sessionId,
            long serverTime,
            boolean strictMatching
    ) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // strictMatching is forwarded unchanged. How a serverTime with no exact match is handled
        // is decided in native code.
        return getMessageByServerTimeImpl(sessionId, serverTime, strictMatching);
    }

    @NonNull
    @Override
    public String getMyLastMessageId(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getMyLastMessageIdImpl(sessionId);
    }

    @Override
    public long getLastSearchAndOpenSessionTime(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLastSearchAndOpenSessionTimeImpl(sessionId);
    }

    @Override
    public long getMessageDraftTime(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMessageDraftTimeImpl(sessionId);
    }

    @Override
    public boolean clearAllMarkedUnreadMessage(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clearAllMarkedUnreadMessageImpl(sessionId);
    }

    @Override
    public int getMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMessageCountImpl(sessionId);
    }

    @NonNull
    @Override
    public ArrayList<String> getUnreadAllMentionedMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // This uses the same handling as getLastMessage: a null or non-list result becomes a new
        // empty list, and elements are not checked as String.
        Object obj = getUnreadAllMentionedMessagesImpl(sessionId);
        if (obj instanceof ArrayList) {
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void resetReadedTimeOnPreXmppLoginMessageDrag(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        resetReadedTimeOnPreXmppLoginMessageDragImpl(sessionId);
    }

    @Override
    public int getUnreadAtAllMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadAtAllMessageCountImpl(sessionId);
    }

    @Override
    public int getUnreadAtMeMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadAtMeMessageCountImpl(sessionId);
    }

    @Nullable
    @Override
    public byte[] getTopPinMessage(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getTopPinMessageImpl(sessionId);
    }

    @Nullable
    @Override
    public byte[] getMarkUnreadMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getMarkUnreadMessagesImpl(sessionId);
    }

    @NonNull
    @Override
    public String getSessionId(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSessionIdImpl(sessionId);
    }

    @Override
    public int hasUnreadMentionGroupMessageAtMe(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Although the name reads like a yes/no question, the result is an int. Here 0 is only the
        // uninitialized default, and other values come from native code unchanged.
        return hasUnreadMentionGroupMessageAtMeImpl(sessionId);
    }

    @Override
    public boolean hasUnreadMessageAtMe(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasUnreadMessageAtMeImpl(sessionId);
    }

    @NonNull
    @Override
    public ArrayList<String> getUnreadAtAllMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // This uses the same handling as getLastMessage: a null or non-list result becomes a new
        // empty list, and elements are not checked as String.
        Object obj = getUnreadAtAllMessagesImpl(sessionId);
        if (obj instanceof ArrayList) {
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public ArrayList<String> getUnreadMentionGroupAtMeMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // This uses the same handling as getLastMessage: a null or non-list result becomes a new
        // empty list, and elements are not checked as String.
        Object obj = getUnreadMentionGroupAtMeMessagesImpl(sessionId);
        if (obj instanceof ArrayList) {
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean hasUnreadedMessageAtAllMembers(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasUnreadedMessageAtAllMembersImpl(sessionId);
    }

    @Override
    public boolean isNeedHideTopPinMessage(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedHideTopPinMessageImpl(sessionId);
    }

    @NonNull
    @Override
    public ArrayList<String> getAllSubCMCGroups(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // This uses the same handling as getLastMessage: a null or non-list result becomes a new
        // empty list, and elements are not checked as String.
        Object obj = getAllSubCMCGroupsImpl(sessionId);
        if (obj instanceof ArrayList) {
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public String getSessionGroup(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSessionGroupImpl(sessionId);
    }

    @Override
    public int getUnreadMessageCount(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadMessageCountImpl(sessionId);
    }

    @Nullable
    @Override
    public byte[] getUnreadSubSessionMessagesAndInfo(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getUnreadSubSessionMessagesAndInfoImpl(sessionId);
    }

    @Override
    public long getNativeHandle(@NonNull String sessionId) {
        // While uninitialized this returns 0 instead of a handle. Callers must check for 0 before
        // handing the value to anything that treats it as a native handle.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getNativeHandleImpl(sessionId);
    }

    @Override
    public boolean setHideTopPinMessage(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setHideTopPinMessageImpl(sessionId);
    }

    @NonNull
    @Override
    public ArrayList<String> getUnreadAtMeMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // This uses the same handling as getLastMessage: a null or non-list result becomes a new
        // empty list, and elements are not checked as String.
        Object obj = getUnreadAtMeMessagesImpl(sessionId);
        if (obj instanceof ArrayList) {
            return (ArrayList<String>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean isClosedByUser(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isClosedByUserImpl(sessionId);
    }

    /**
     * Native code finds these methods by class, method name and signature. Renaming or moving this
     * class, or changing any native method's name, parameter types or return type, breaks the link
     * to native code. Only the Java parameter names are free to change.
     */
    private native boolean isGroupImpl(String sessionId);

    private native boolean deleteMessageImpl(String sessionId, String msgGuid);

    private native long getLastMessageTimeImpl(
            String sessionId,
            boolean includeSystemCard
    );

    private native String getLastMessageForMarkAsUnreadImpl(String sessionId);

    private native void checkAudioDownloadForMessageImpl(String sessionId, String guid);

    private native boolean isLastMessageUnreadedAtAllMembersImpl(String sessionId);

    private native long getUnreadCommentCountImpl(String sessionId, long messageId);

    private native boolean deleteLocalMessageImpl(String sessionId, String msgGuid);

    private native byte[] getMessageDraftImpl(String sessionId);

    private native long getSessionBuddyImpl(String sessionId);

    private native boolean storeMessageDraftTimeImpl(String sessionId, long draftTime);

    private native boolean starMessageImpl(String sessionId, long time);

    /**
     * This is declared as Object rather than a List type, so the public wrapper has to type-check
     * the result before returning it. The same applies to every native method below that returns
     * Object.
     */
    private native Object getAllSubCMCGroupsImpl(String sessionId);

    private native String getSessionGroupImpl(String sessionId);

    private native long getLastSearchAndOpenSessionTimeImpl(String sessionId);

    private native Object getUnreadAtAllMessagesImpl(String sessionId);

    private native int getTotalUnreadMessageCountImpl(String sessionId);

    private native Object getLastMessageImpl(String sessionId, boolean forReply);

    private native void cleanUnreadMessageCountImpl(
            String sessionId,
            boolean onlyCleanMsgInMainScreen
    );

    private native int getUnreadMessageCountBySettingImpl(String sessionId);

    private native String getMessageByXMPPGuidImpl(String sessionId, String guid);

    private native String getSessionIdImpl(String sessionId);

    private native boolean cleanUnreadCommentsForThreadImpl(String sessionId, long messageId);

    private native String getMessageByIndexImpl(String sessionId, int index);

    private native String getMyLastMessageIdImpl(String sessionId);

    private native int getUnreadAtMeMentionGroupMessageCountImpl(String sessionId);

    private native boolean markMessageAsUnreadImpl(String sessionId, String messageId);

    private native int getUnreadThreadsCountImpl(String sessionId, long threadTime);

    private native int getUnreadAtAllMessageCountImpl(String sessionId);

    private native boolean hasUnreadMessageAtMeImpl(String sessionId);

    private native boolean isClosedByUserImpl(String sessionId);

    private native Object getUnreadAllMentionedMessagesImpl(String sessionId);

    private native byte[] getMarkUnreadMessagesImpl(String sessionId);

    private native int getUnreadAtMeMessageCountImpl(String sessionId);

    private native boolean storeLastSearchAndOpenSessionTimeImpl(String sessionId, long time);

    private native void resetReadedTimeOnPreXmppLoginMessageDragImpl(String sessionId);

    private native boolean isNeedRefreshTopPinMessageImpl(String sessionId);

    private native boolean refreshSessionImpl(String sessionId, boolean arg1, boolean arg2);

    private native Object getReadReceiptListImpl(String sessionId, String messageId);

    private native boolean setInputStateImpl(String sessionId, int state);

    private native boolean storeMessageDraftImpl(String sessionId, byte[] draft);

    private native boolean setHideTopPinMessageImpl(String sessionId);

    private native boolean isNeedHideTopPinMessageImpl(String sessionId);

    private native boolean resendPendingMessageImpl(
            String sessionId,
            String filePath,
            String msgGuid,
            boolean preCheck
    );

    /**
     * The byte-array results are passed straight through the public wrappers. No length or format
     * check is made on the Java side.
     */
    private native byte[] getTopPinMessageImpl(String sessionId);

    private native Object getUnreadAtMeMessagesImpl(String sessionId);

    private native boolean discardStarMessageWithMsgIdImpl(String sessionId, String guid);

    private native String removePinMessageImpl(String sessionId, long unpinTime);

    private native String topPinMessageImpl(String sessionId, long createdTime);

    private native byte[] getUnreadSubSessionMessagesAndInfoImpl(String sessionId);

    private native byte[] getSessionUnreadCommentCountImpl(String sessionId);

    private native String getReadReceiptCountImpl(String sessionId, String messageId);

    private native long getReadedMsgTimeImpl(String sessionId);

    private native int getTotalUnreadAtMeMessageCountImpl(String sessionId);

    private native int setReminderImpl(
            String sessionId,
            long remindTime,
            int type,
            String messageId
    );

    private native int getMessageCountImpl(String sessionId);

    private native boolean isMessageMarkUnreadImpl(String sessionId, String guid);

    private native boolean starMessageWithMsgIdImpl(String sessionId, String guid);

    private native boolean resendPendingE2EImageMessageImpl(
            String sessionId,
            String infologPath,
            String msgGuid,
            byte[] jsonData,
            boolean preCheck
    );

    private native boolean clearAllMarkedUnreadMessageImpl(String sessionId);

    private native int getUnreadMessageCountImpl(String sessionId);

    private native String getMessageByServerTimeImpl(
            String sessionId,
            long serverTime,
            boolean strictMatching
    );

    private native boolean discardStarMessageImpl(String sessionId, long createdTime);

    private native long getMessageDraftTimeImpl(String sessionId);

    private native boolean unmarkMessageAsUnreadImpl(String sessionId, String messageID);

    private native String unTopPinMessageImpl(String sessionId, long createdTime);

    private native byte[] getMarkUnreadMessageCountImpl(String sessionId, int count);

    private native boolean editMessageByXMPPGuidImpl(
            String sessionId,
            String msgID,
            byte[] json,
            int msgType
    );

    private native long getNativeHandleImpl(String sessionId);

    private native Object getUnreadMentionGroupAtMeMessagesImpl(String sessionId);

    private native boolean revokeMessageByXMPPGuidImpl(
            String sessionId,
            String guid,
            boolean forAll
    );

    private native boolean hasUnreadedMessageAtAllMembersImpl(String sessionId);

    private native int hasUnreadMentionGroupMessageAtMeImpl(String sessionId);

    private native boolean downloadPreviewAttachmentForMessageImpl(
            String sessionId,
            String msgGuid,
            long attachmentId
    );

    private native boolean downloadFileForMessageImpl(
            String sessionId,
            String msgGuid,
            String path,
            long fileSize,
            boolean thumbnail,
            boolean originalIfNoThumbnail
    );

    private native String sendAddonCommandImpl(
            String sessionId,
            String toJid,
            String botJid,
            String cmd,
            String parm
    );

    private native boolean unmarkUnreadMessageBySvrTimeImpl(
            String sessionId,
            long svrTime
    );

    private native long getMessageByIdImpl(String sessionId, String guid);

    private native boolean markMessageAsUnreadBySvrTimeImpl(String sessionId, long svrTime);

}
