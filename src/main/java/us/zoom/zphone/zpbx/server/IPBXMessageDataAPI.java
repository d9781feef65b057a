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

    private native boolean contactIsMeImpl(long j, String str);

    private native void deleteLocalSessionImpl(long j, String str);

    private native void deleteMessagesInLocalSessionImpl(long j, String str, List<String> list);

    private native String generateLocalSidImpl(long j, String str, List<String> list);

    private native List<String> getAllLocalSessionIdImpl(long j);

    private native byte[] getAllMessagesInLocalSessionImpl(long j, String str);

    private native byte[] getContactByPhonenoImpl(long j, String str);

    private native byte[] getContactsByPhoneNumbersImpl(long j, List<String> list);

    private native int getCountOfSessionImpl(long j);

    @Nullable
    private native byte[] getFileDownloadTokenByExtensionIdImpl(long j, String str);

    private native byte[] getMessageByIdInLocalSessionImpl(long j, String str, String str2);

    private native byte[] getMessageByIndexInLocalSessionImpl(long j, String str, int i);

    private native String getMessageCodeDescByCodeImpl(long j, String str);

    private native int getMessageCountInLocalSessionImpl(long j, String str);

    private native byte[] getMessageSendErrorCodeDataByCodeImpl(long j, String str);

    private native byte[] getNextPageSessionsImpl(long j, String str, int i);

    private native List<String> getRecentContactsImpl(long j);

    private native byte[] getSessionByFromToNumbersImpl(long j, String str, List<String> list, int i);

    private native long getSessionByIdImpl(long j, String str);

    private native long getSessionByIndexImpl(long j, int i);

    private native int getSessionLoadStatusImpl(long j, String str);

    private native byte[] getSessionProtoByIdImpl(long j, String str);

    private native byte[] getSessionProtoByIndexImpl(long j, int i);

    private native String getSessionSyncTokenImpl(long j);

    private native byte[] getSessionsImpl(long j, int i);

    private native int getTotalMarkAsUnreadCountImpl(long j);

    private native int getTotalUnreadCountImpl(long j);

    private native byte[] getTransferringSessionsImpl(long j);

    private native boolean hasAutoReleasedSessionImpl(long j, long j2);

    private native boolean hasMoreOldSessionsToSyncImpl(long j);

    private native boolean hasNotEngagedUnreadSMSImpl(long j);

    private native boolean isAllLocalSessionsLoadedImpl(long j);

    private native boolean isInitedImpl(long j);

    private native boolean isSessionLoadedImpl(long j, String str);

    private native boolean loadSessionImpl(long j, String str);

    private native void setDataStorageSinkImpl(long j, long j2);

    private native boolean updateContactNameImpl(long j, String str, String str2, String str3);

    public IPBXMessageDataAPI(long j) {
        this.nativeHandle = j;
    }

    public void setDataStorageSink(@NonNull IPBXMessageDataStorageSinkUI iPBXMessageDataStorageSinkUI) {
        long j = this.nativeHandle;
        // Does nothing when there is no handle, or when the sink is not yet initialized and init()
        // returns 0. Otherwise the sink is initialized on demand and its native handler is handed
        // to the native side.
        if (j == 0 || !(iPBXMessageDataStorageSinkUI.initialized() || iPBXMessageDataStorageSinkUI.init() != 0)) {
        } else {
            setDataStorageSinkImpl(j, iPBXMessageDataStorageSinkUI.getMNativeHandler());
        }
    }

    public boolean loadSession(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return loadSessionImpl(j, str);
    }

    public boolean isSessionLoaded(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return isSessionLoadedImpl(j, str);
    }

    @Nullable
    public String generateLocalSid(@NonNull String str, @NonNull List<String> list) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return generateLocalSidImpl(j, str, list);
    }

    /**
     * A null byte array from native code and an InvalidProtocolBufferException both end as null.
     * The same pattern repeats in every proto-returning method below.
     */
    @Nullable
    public PhoneProtos.PBXMessageList getAllMessagesInLocalSession(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] allMessagesInLocalSessionImpl = getAllMessagesInLocalSessionImpl(j, str);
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
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return getSessionSyncTokenImpl(j);
    }

    /**
     * With no handle this returns 0, which callers cannot tell apart from "nothing marked unread".
     */
    public int getTotalMarkAsUnreadCount() {
        long j = this.nativeHandle;
        if (j == 0) {
            return 0;
        }
        return getTotalMarkAsUnreadCountImpl(j);
    }

    /**
     * A missing handle reports 0 unread, the same as an empty inbox.
     */
    public int getTotalUnreadCount() {
        long j = this.nativeHandle;
        if (j == 0) {
            return 0;
        }
        return getTotalUnreadCountImpl(j);
    }

    public int getMessageCountInLocalSession(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return 0;
        }
        return getMessageCountInLocalSessionImpl(j, str);
    }

    public boolean hasMoreOldSessionsToSync() {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return hasMoreOldSessionsToSyncImpl(j);
    }

    /**
     * Unlike the other lookups, the id here may be null and is passed to native code unchanged.
     */
    @Nullable
    public IPBXMessageSession getSessionById(@Nullable String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        // The native lookup returns a raw session pointer, where 0 means no such session. Each
        // successful call builds a new IPBXMessageSession wrapper, so two calls for the same id
        // give distinct Java objects.
        long sessionByIdImpl = getSessionByIdImpl(j, str);
        if (sessionByIdImpl == 0) {
            return null;
        }
        return new IPBXMessageSession(sessionByIdImpl);
    }

    public boolean isAllLocalSessionsLoaded() {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return isAllLocalSessionsLoadedImpl(j);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProtoById(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] sessionProtoByIdImpl = getSessionProtoByIdImpl(j, str);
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
        long j = this.nativeHandle;
        if (j == 0) {
            return 0;
        }
        return getCountOfSessionImpl(j);
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getContactByPhoneno(String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        // This lookup takes an unannotated number and runs it through StringUtils.safeString
        // before crossing into native code.
        byte[] contactByPhonenoImpl = getContactByPhonenoImpl(j, StringUtils.safeString(str));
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
    public PhoneProtos.PBXFileDownloadToken getFileDownloadTokenByExtensionId(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] fileDownloadTokenByExtensionIdImpl = getFileDownloadTokenByExtensionIdImpl(j, str);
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
    public String getMessageCodeDescByCode(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return "";
        }
        return getMessageCodeDescByCodeImpl(j, str);
    }

    @Nullable
    public PhoneProtos.PBXSessionTransferTimeoutList getTransferringSessions() {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] transferringSessionsImpl = getTransferringSessionsImpl(j);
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
    public PhoneProtos.PBXMessageSendErrorCodeData getMessageSendErrorCodeDataByCode(@NonNull String str) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // An empty code short-circuits before the native call.
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        byte[] messageSendErrorCodeDataByCodeImpl = getMessageSendErrorCodeDataByCodeImpl(this.nativeHandle, str);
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
    public int getSessionLoadStatus(@NonNull String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return 0;
        }
        return getSessionLoadStatusImpl(j, str);
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList getSessions(int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] sessionsImpl = getSessionsImpl(j, i);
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
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return hasNotEngagedUnreadSMSImpl(j);
    }

    public boolean isInited() {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return isInitedImpl(j);
    }

    @Nullable
    public List<String> getAllLocalSessionId() {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return getAllLocalSessionIdImpl(j);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProtoByIndex(int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] sessionProtoByIndexImpl = getSessionProtoByIndexImpl(j, i);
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
    public PhoneProtos.PBXMessage getMessageByIndexInLocalSession(@NonNull String str, int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] messageByIndexInLocalSessionImpl = getMessageByIndexInLocalSessionImpl(j, str, i);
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
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return getRecentContactsImpl(j);
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList getNextPageSessions(@NonNull String str, int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] nextPageSessionsImpl = getNextPageSessionsImpl(j, str, i);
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
    public PhoneProtos.PBXMessage getMessageByIdInLocalSession(@NonNull String str, @NonNull String str2) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] messageByIdInLocalSessionImpl = getMessageByIdInLocalSessionImpl(j, str, str2);
        if (messageByIdInLocalSessionImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessage.parseFrom(messageByIdInLocalSessionImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public void deleteLocalSession(String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return;
        }
        deleteLocalSessionImpl(j, str);
    }

    /**
     * Same contract as getSessionById: a 0 pointer gives null, and any other value gives a fresh
     * wrapper.
     */
    @Nullable
    public IPBXMessageSession getSessionByIndex(int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        long sessionByIndexImpl = getSessionByIndexImpl(j, i);
        if (sessionByIndexImpl == 0) {
            return null;
        }
        return new IPBXMessageSession(sessionByIndexImpl);
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionByFromToNumbers(@NonNull String str, @NonNull List<String> list, int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] sessionByFromToNumbersImpl = getSessionByFromToNumbersImpl(j, str, list, i);
        if (sessionByFromToNumbersImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSession.parseFrom(sessionByFromToNumbersImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public void deleteMessagesInLocalSession(@NonNull String str, @NonNull List<String> list) {
        long j = this.nativeHandle;
        if (j == 0) {
            return;
        }
        deleteMessagesInLocalSessionImpl(j, str, list);
    }

    public boolean hasAutoReleasedSession(long j) {
        long j2 = this.nativeHandle;
        if (j2 == 0) {
            return false;
        }
        return hasAutoReleasedSessionImpl(j2, j);
    }

    /**
     * The number is normalized with StringUtils.safeString before the native check.
     */
    public boolean contactIsMe(String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return contactIsMeImpl(j, StringUtils.safeString(str));
    }

    @Nullable
    public PhoneProtos.PBXMessageContactList getContactsByPhoneNumbers(@NonNull List<String> list) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] contactsByPhoneNumbersImpl = getContactsByPhoneNumbersImpl(j, list);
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
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        // All three arguments go through StringUtils.safeString, so none of them reaches native
        // code unnormalized.
        return updateContactNameImpl(j, StringUtils.safeString(str), StringUtils.safeString(str2), StringUtils.safeString(str3));
    }

    /** The sessions whose name or members match the key word (sourceType: where the search was started). */
    @Nullable
    public PhoneProtos.PBXMessageSessionList searchSessions(@NonNull String keyWord, int sourceType) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        byte[] data = searchSessionsImpl(j, keyWord, sourceType);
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
        long j = this.nativeHandle;
        return j == 0 ? 0 : getUnreadScheduleCountImpl(j);
    }

    /** Marks the message of the session as read up to it for the sender (a receipt). */
    public boolean updateMessage(@NonNull String sessionId, @NonNull String fromJid, @Nullable String messageId) {
        long j = this.nativeHandle;
        return j != 0 && updateMessageImpl(j, sessionId, fromJid, StringUtils.safeString(messageId));
    }

    public int getUnreadCount(@NonNull String sessionId) {
        long j = this.nativeHandle;
        return j == 0 ? 0 : getUnreadCountImpl(j, sessionId);
    }

    public boolean hasMessage(@NonNull String messageId) {
        long j = this.nativeHandle;
        return j != 0 && hasMessageImpl(j, messageId);
    }

    /** The summary line of a session (its last message as the session list shows it). */
    @Nullable
    public String getSessionSummary(@NonNull String sessionId) {
        long j = this.nativeHandle;
        return j == 0 ? null : getSessionSummaryImpl(j, sessionId);
    }

    private native byte[] searchSessionsImpl(long j, String keyWord, int sourceType);

    private native int getUnreadScheduleCountImpl(long j);

    private native boolean updateMessageImpl(long j, String sessionId, String fromJid, String messageId);

    private native int getUnreadCountImpl(long j, String sessionId);

    private native boolean hasMessageImpl(long j, String messageId);

    private native String getSessionSummaryImpl(long j, String sessionId);
}
