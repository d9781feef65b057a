package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Collection;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;

/**
 * Wrapper over one native search object. A handle of 0 makes every method return null, false or
 * nothing without calling native code.
 */
public class IPBXMessageSearchAPI {
    private long nativeHandle;

    private native void clearSearchResultSinkImpl(long j);

    private native void setSearchResultSinkImpl(long j, long j2);

    private native String asyncLocalSearchMessageImpl(long handle, String sessionId, String key, List<String> medias, int type, long start, long end);

    private native String requestSearchSessionOrSenderImpl(long j, String str, String str2, int i);

    private native List<String> localSearchSessionOrSenderImpl(long j, String str, String str2, int i);

    private native String getSessionNameImpl(long j, String str);

    private native String requestMsgViewContextImpl(long j, String str, String str2, int i);

    private native boolean isForwardSessionImpl(long j, String str);

    private native String getExtensionIdImpl(long j, String str);

    private native boolean isPBXMessageSessionImpl(long j, String str);

    private native boolean isPBXMessageContactImpl(long j, String str);

    private native byte[] getMessageContextImpl(long j, String str, String str2);

    private native byte[] getFileByWebFileIndexImpl(long j, String str, String str2, String str3);

    private native byte[] getMessageByMessageIDImpl(long j, String str, String str2);

    private native String requestBatchSyncSessionsImpl(long j, List<String> list);

    public IPBXMessageSearchAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Detaches the result sink from native code before releasing the sink's own native peer, so
     * the search side is not left holding a released handler. It only acts when the shared sink is
     * initialized.
     */
    public void clearSearchResultSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        IPBXMessageSearchSinkUI iPBXMessageSearchSinkUI = IPBXMessageSearchSinkUI.getInstance();
        if (iPBXMessageSearchSinkUI.initialized()) {
            clearSearchResultSinkImpl(this.nativeHandle);
            iPBXMessageSearchSinkUI.nativeUninit();
        }
    }

    public void setSearchResultSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        IPBXMessageSearchSinkUI iPBXMessageSearchSinkUI = IPBXMessageSearchSinkUI.getInstance();
        // The shared sink is initialized on demand. If init() returns 0 there is no handler to
        // pass, so registration is skipped.
        if (!iPBXMessageSearchSinkUI.initialized() && iPBXMessageSearchSinkUI.init() == 0) {
            return;
        }
        setSearchResultSinkImpl(this.nativeHandle, iPBXMessageSearchSinkUI.getMNativeHandler());
    }

    public boolean isPBXMessageContact(String phoneNumber) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isPBXMessageContactImpl(handle, phoneNumber);
    }

    @Nullable
    public String requestSearchSessionOrSender(String key, String sessionId, int type) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // Both strings are normalized with StringUtils.safeString. The int is forwarded unchanged.
        return requestSearchSessionOrSenderImpl(handle, StringUtils.safeString(key), StringUtils.safeString(sessionId), type);
    }

    public boolean isForwardSession(@Nullable String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isForwardSessionImpl(handle, sessionId);
    }

    @Nullable
    public List<String> localSearchSessionOrSender(String key, String sessionId, int type) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return localSearchSessionOrSenderImpl(handle, StringUtils.safeString(key), StringUtils.safeString(sessionId), type);
    }

    @Nullable
    public String getSessionName(String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getSessionNameImpl(handle, sessionId);
    }

    @Nullable
    public String asyncLocalSearchMessage(String sessionId, String key, List<String> medias, int type, long start, long end) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // Unlike most search calls, the strings and the list are forwarded without normalization.
        return asyncLocalSearchMessageImpl(handle, sessionId, key, medias, type, start, end);
    }

    @Nullable
    public String requestMsgViewContext(@Nullable String sessionId, @Nullable String messageId, int sourceType) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // An empty or null id in either position returns null before any native call.
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        return requestMsgViewContextImpl(this.nativeHandle, sessionId, messageId, sourceType);
    }

    @Nullable
    public String getExtensionId(String str) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getExtensionIdImpl(handle, str);
    }

    @Nullable
    public List<PhoneProtos.PBXMessage> getMessageContext(@Nullable String sessionId, @Nullable String messageId) {
        if (this.nativeHandle == 0) {
            return null;
        }
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        byte[] messageContextImpl = getMessageContextImpl(this.nativeHandle, sessionId, messageId);
        if (messageContextImpl == null) {
            return null;
        }
        // A parse failure leaves this null. Combined with the empty check below, callers get
        // either null or a non-empty list, never an empty one.
        PhoneProtos.PBXMessageList pBXMessageList = null;
        try {
            pBXMessageList = PhoneProtos.PBXMessageList.parseFrom(messageContextImpl);
        } catch (InvalidProtocolBufferException unused) {
        }
        if (pBXMessageList == null || pBXMessageList.getMessagesCount() == 0) {
            return null;
        }
        return pBXMessageList.getMessagesList();
    }

    @Nullable
    public PhoneProtos.PBXFile getFileByWebFileIndex(@Nullable String sessionId, @Nullable String fileId, String webFileId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // All three identifiers are normalized before the native call, even though the first two
        // are declared nullable.
        byte[] fileByWebFileIndexImpl = getFileByWebFileIndexImpl(handle, StringUtils.safeString(sessionId), StringUtils.safeString(fileId), StringUtils.safeString(webFileId));
        if (fileByWebFileIndexImpl == null) {
            return null;
        }
        try {
            return PhoneProtos.PBXFile.parseFrom(fileByWebFileIndexImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    @Nullable
    public String requestBatchSyncSessions(@Nullable List<String> sessionIds) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // A null or empty id list returns null without a native request.
        if (CollectionUtils.isEmpty((Collection) sessionIds)) {
            return null;
        }
        return requestBatchSyncSessionsImpl(this.nativeHandle, sessionIds);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageByMessageID(@Nullable String sessionId, @Nullable String messageId) {
        if (this.nativeHandle == 0) {
            return null;
        }
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        byte[] messageByMessageIDImpl = getMessageByMessageIDImpl(this.nativeHandle, sessionId, messageId);
        // Zero bytes are rejected so that an absent message is not parsed into a default
        // PBXMessage.
        if (messageByMessageIDImpl == null || messageByMessageIDImpl.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessage.parseFrom(messageByMessageIDImpl);
        } catch (InvalidProtocolBufferException unused) {
            return null;
        }
    }

    public boolean isPBXMessageSession(@Nullable String sessionId) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isPBXMessageSessionImpl(handle, sessionId);
    }
}
