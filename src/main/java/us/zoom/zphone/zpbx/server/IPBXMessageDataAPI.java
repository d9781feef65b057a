package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.StringUtils;

/**
 * Thin Java wrapper over one native message-data object. Every public method first checks the
 * handle and, when it is 0, returns a neutral value (null, false, 0 or nothing) without calling
 * into native code. Methods that return protobuf messages treat null bytes and parse failures the
 * same way. Both give null, so callers cannot tell "not found" from "malformed".
 */
public class IPBXMessageDataAPI {
    /**
     * Set only by the constructor. A value of 0 means there is no native peer, and every call
     * below takes its fallback branch.
     */
    private long nativeHandle;

    private native boolean contactIsMeImpl(long nativeHandle, String number);

    private native void deleteLocalSessionImpl(long nativeHandle, String sessionId);

    private native void deleteMessagesInLocalSessionImpl(long nativeHandle, String sessionId, List<String> messageIds);

    private native String generateLocalSidImpl(long nativeHandle, String fromNumber, List<String> toNumbers);

    private native List<String> getAllLocalSessionIdImpl(long nativeHandle);

    private native byte[] getAllMessagesInLocalSessionImpl(long nativeHandle, String sessionId);

    private native byte[] getContactByPhonenoImpl(long nativeHandle, String phoneNumber);

    private native byte[] getContactsByPhoneNumbersImpl(long nativeHandle, List<String> phoneNumbers);

    private native int getCountOfSessionImpl(long nativeHandle);

    @Nullable
    private native byte[] getFileDownloadTokenByExtensionIdImpl(long nativeHandle, String extensionId);

    private native byte[] getMessageByIdInLocalSessionImpl(long nativeHandle, String sessionId, String messageId);

    private native byte[] getMessageByIndexInLocalSessionImpl(long nativeHandle, String sessionId, int index);

    private native String getMessageCodeDescByCodeImpl(long nativeHandle, String code);

    private native int getMessageCountInLocalSessionImpl(long nativeHandle, String sessionId);

    private native byte[] getMessageSendErrorCodeDataByCodeImpl(long nativeHandle, String code);

    private native byte[] getNextPageSessionsImpl(long nativeHandle, String sessionId, int count);

    private native List<String> getRecentContactsImpl(long nativeHandle);

    private native byte[] getSessionByFromToNumbersImpl(long nativeHandle, String fromNumber, List<String> toNumbers, int type);

    private native long getSessionByIdImpl(long nativeHandle, String sessionId);

    private native long getSessionByIndexImpl(long nativeHandle, int index);

    private native int getSessionLoadStatusImpl(long nativeHandle, String sessionId);

    private native byte[] getSessionProtoByIdImpl(long nativeHandle, String sessionId);

    private native byte[] getSessionProtoByIndexImpl(long nativeHandle, int index);

    private native String getSessionSyncTokenImpl(long nativeHandle);

    private native byte[] getSessionsImpl(long nativeHandle, int count);

    private native int getTotalMarkAsUnreadCountImpl(long nativeHandle);

    private native int getTotalUnreadCountImpl(long nativeHandle);

    private native byte[] getTransferringSessionsImpl(long nativeHandle);

    private native boolean hasAutoReleasedSessionImpl(long nativeHandle, long messageTime);

    private native boolean hasMoreOldSessionsToSyncImpl(long nativeHandle);

    private native boolean hasNotEngagedUnreadSMSImpl(long nativeHandle);

    private native boolean isAllLocalSessionsLoadedImpl(long nativeHandle);

    private native boolean isInitedImpl(long nativeHandle);

    private native boolean isSessionLoadedImpl(long nativeHandle, String sessionId);

    private native boolean loadSessionImpl(long nativeHandle, String sessionId);

    private native void setDataStorageSinkImpl(long nativeHandle, long sinkUiNative);

    private native boolean updateContactNameImpl(long nativeHandle, String str, String str2, String str3);

    public IPBXMessageDataAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void setDataStorageSink(@NonNull IPBXMessageDataStorageSinkUI iPBXMessageDataStorageSinkUI) {
        long handle = this.nativeHandle;
        // Does nothing when there is no handle, or when the sink is not yet initialized and init()
        // returns 0. Otherwise the sink is initialized on demand and its native handler is handed
        // to the native side.
        if (handle == 0 || !(iPBXMessageDataStorageSinkUI.initialized() || iPBXMessageDataStorageSinkUI.init() != 0)) {
        } else {
            setDataStorageSinkImpl(handle, iPBXMessageDataStorageSinkUI.getMNativeHandler());
        }
    }

    public boolean loadSession(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return loadSessionImpl(handle, sessionId);
    }

    public boolean isSessionLoaded(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isSessionLoadedImpl(handle, sessionId);
    }

    @Nullable
    public String generateLocalSid(@NonNull String fromNumber, @NonNull List<String> toNumbers) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return generateLocalSidImpl(handle, fromNumber, toNumbers);
    }

    /**
     * A null byte array from native code and an InvalidProtocolBufferException both end as null.
     * The same pattern repeats in every proto-returning method below.
     */
    @Nullable
    public PhoneProtos.PBXMessageList getAllMessagesInLocalSession(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] allMessagesInLocalSessionImpl = getAllMessagesInLocalSessionImpl(handle, sessionId);
        if (allMessagesInLocalSessionImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageList.parseFrom(allMessagesInLocalSessionImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public String getSessionSyncToken() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getSessionSyncTokenImpl(handle);
    }

    /**
     * With no handle this returns 0, which callers cannot tell apart from "nothing marked unread".
     */
    public int getTotalMarkAsUnreadCount() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getTotalMarkAsUnreadCountImpl(handle);
    }

    /**
     * A missing handle reports 0 unread, the same as an empty inbox.
     */
    public int getTotalUnreadCount() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getTotalUnreadCountImpl(handle);
    }

    public int getMessageCountInLocalSession(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getMessageCountInLocalSessionImpl(handle, sessionId);
    }

    public boolean hasMoreOldSessionsToSync() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return hasMoreOldSessionsToSyncImpl(handle);
    }

    /**
     * Unlike the other lookups, the id here may be null and is passed to native code unchanged.
     */
    @Nullable
    public IPBXMessageSession getSessionById(@Nullable String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // The native lookup returns a raw session pointer, where 0 means no such session. Each
        // successful call builds a new IPBXMessageSession wrapper, so two calls for the same id
        // give distinct Java objects.
        long sessionByIdImpl = getSessionByIdImpl(handle, sessionId);
        if (sessionByIdImpl == 0) {
            return null;
        }
        return new IPBXMessageSession(sessionByIdImpl);
    }

    public boolean isAllLocalSessionsLoaded() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isAllLocalSessionsLoadedImpl(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProtoById(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] sessionProtoByIdImpl = getSessionProtoByIdImpl(handle, sessionId);
        if (sessionProtoByIdImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(sessionProtoByIdImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public int getCountOfSession() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getCountOfSessionImpl(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getContactByPhoneno(String phoneNumber) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // This lookup takes an unannotated number and runs it through StringUtils.safeString
        // before crossing into native code.
        byte[] contactByPhonenoImpl = getContactByPhonenoImpl(handle, StringUtils.safeString(phoneNumber));
        if (contactByPhonenoImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageContact.parseFrom(contactByPhonenoImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXFileDownloadToken getFileDownloadTokenByExtensionId(@NonNull String extensionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] fileDownloadTokenByExtensionIdImpl = getFileDownloadTokenByExtensionIdImpl(handle, extensionId);
        // An empty array is rejected as well as null. Protobuf would parse zero bytes into a
        // default token instead of failing, so without this check a missing token would look like
        // a real one.
        if (fileDownloadTokenByExtensionIdImpl == null || fileDownloadTokenByExtensionIdImpl.length <= 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXFileDownloadToken.parseFrom(fileDownloadTokenByExtensionIdImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    /**
     * Declared nullable, but with no handle it returns an empty string rather than null. The
     * native result is passed through as is.
     */
    @Nullable
    public String getMessageCodeDescByCode(@NonNull String code) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return "";
        }
        return getMessageCodeDescByCodeImpl(handle, code);
    }

    @Nullable
    public PhoneProtos.PBXSessionTransferTimeoutList getTransferringSessions() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] transferringSessionsImpl = getTransferringSessionsImpl(handle);
        if (transferringSessionsImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXSessionTransferTimeoutList.parseFrom(transferringSessionsImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessageSendErrorCodeData getMessageSendErrorCodeDataByCode(@NonNull String code) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // An empty code short-circuits before the native call.
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        byte[] messageSendErrorCodeDataByCodeImpl = getMessageSendErrorCodeDataByCodeImpl(this.nativeHandle, code);
        // As with the download token, zero bytes are treated as absent rather than parsed into a
        // default message.
        if (messageSendErrorCodeDataByCodeImpl == null || messageSendErrorCodeDataByCodeImpl.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSendErrorCodeData.parseFrom(messageSendErrorCodeDataByCodeImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    /**
     * Returns 0 when there is no handle, which is indistinguishable from a native status of 0.
     */
    public int getSessionLoadStatus(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getSessionLoadStatusImpl(handle, sessionId);
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList getSessions(int count) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] sessionsImpl = getSessionsImpl(handle, count);
        if (sessionsImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(sessionsImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public boolean hasNotEngagedUnreadSMS() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return hasNotEngagedUnreadSMSImpl(handle);
    }

    public boolean isInited() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isInitedImpl(handle);
    }

    @Nullable
    public List<String> getAllLocalSessionId() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getAllLocalSessionIdImpl(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProtoByIndex(int index) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] sessionProtoByIndexImpl = getSessionProtoByIndexImpl(handle, index);
        if (sessionProtoByIndexImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(sessionProtoByIndexImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageByIndexInLocalSession(@NonNull String sessionId, int index) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] messageByIndexInLocalSessionImpl = getMessageByIndexInLocalSessionImpl(handle, sessionId, index);
        if (messageByIndexInLocalSessionImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessage.parseFrom(messageByIndexInLocalSessionImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public List<String> getRecentContacts() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getRecentContactsImpl(handle);
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList getNextPageSessions(@NonNull String sessionId, int count) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] nextPageSessionsImpl = getNextPageSessionsImpl(handle, sessionId, count);
        if (nextPageSessionsImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(nextPageSessionsImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageByIdInLocalSession(@NonNull String sessionId, @NonNull String messageId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] messageByIdInLocalSessionImpl = getMessageByIdInLocalSessionImpl(handle, sessionId, messageId);
        if (messageByIdInLocalSessionImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessage.parseFrom(messageByIdInLocalSessionImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public void deleteLocalSession(String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        deleteLocalSessionImpl(handle, sessionId);
    }

    /**
     * Same contract as getSessionById: a 0 pointer gives null, and any other value gives a fresh
     * wrapper.
     */
    @Nullable
    public IPBXMessageSession getSessionByIndex(int index) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        long sessionByIndexImpl = getSessionByIndexImpl(handle, index);
        if (sessionByIndexImpl == 0) {
            return null;
        }
        return new IPBXMessageSession(sessionByIndexImpl);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionByFromToNumbers(@NonNull String fromNumber, @NonNull List<String> toNumbers, int type) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] sessionByFromToNumbersImpl = getSessionByFromToNumbersImpl(handle, fromNumber, toNumbers, type);
        if (sessionByFromToNumbersImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(sessionByFromToNumbersImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public void deleteMessagesInLocalSession(@NonNull String sessionId, @NonNull List<String> messageIds) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        deleteMessagesInLocalSessionImpl(handle, sessionId, messageIds);
    }

    public boolean hasAutoReleasedSession(long messageTime) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return hasAutoReleasedSessionImpl(handle, messageTime);
    }

    /**
     * The number is normalized with StringUtils.safeString before the native check.
     */
    public boolean contactIsMe(String number) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return contactIsMeImpl(handle, StringUtils.safeString(number));
    }

    @Nullable
    public PhoneProtos.PBXMessageContactList getContactsByPhoneNumbers(@NonNull List<String> phoneNumbers) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] contactsByPhoneNumbersImpl = getContactsByPhoneNumbersImpl(handle, phoneNumbers);
        if (contactsByPhoneNumbersImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageContactList.parseFrom(contactsByPhoneNumbersImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public boolean updateContactName(String str, String str2, String str3) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        // All three arguments go through StringUtils.safeString, so none of them reaches native
        // code unnormalized.
        return updateContactNameImpl(handle, StringUtils.safeString(str), StringUtils.safeString(str2), StringUtils.safeString(str3));
    }

    /** The sessions whose name or members match the key word (sourceType: where the search was started). */
    @Nullable
    public PhoneProtos.PBXMessageSessionList searchSessions(@NonNull String keyWord, int sourceType) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] data = searchSessionsImpl(handle, keyWord, sourceType);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSessionList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Unread messages of the scheduled-message list. */
    public int getUnreadScheduleCount() {
        long handle = this.nativeHandle;
        return handle == 0 ? 0 : getUnreadScheduleCountImpl(handle);
    }

    /** Marks the message of the session as read up to it for the sender (a receipt). */
    public boolean updateMessage(@NonNull String sessionId, @NonNull String fromJid, @Nullable String messageId) {
        long handle = this.nativeHandle;
        return handle != 0 && updateMessageImpl(handle, sessionId, fromJid, StringUtils.safeString(messageId));
    }

    public int getUnreadCount(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        return handle == 0 ? 0 : getUnreadCountImpl(handle, sessionId);
    }

    public boolean hasMessage(@NonNull String messageId) {
        long handle = this.nativeHandle;
        return handle != 0 && hasMessageImpl(handle, messageId);
    }

    /** The summary line of a session (its last message as the session list shows it). */
    @Nullable
    public String getSessionSummary(@NonNull String sessionId) {
        long handle = this.nativeHandle;
        return handle == 0 ? null : getSessionSummaryImpl(handle, sessionId);
    }

    private native byte[] searchSessionsImpl(long nativeHandle, String keyWord, int sourceType);

    private native int getUnreadScheduleCountImpl(long nativeHandle);

    private native boolean updateMessageImpl(long nativeHandle, String sessionId, String fromJid, String messageId);

    private native int getUnreadCountImpl(long nativeHandle, String sessionId);

    private native boolean hasMessageImpl(long nativeHandle, String messageId);

    private native String getSessionSummaryImpl(long nativeHandle, String sessionId);
}
