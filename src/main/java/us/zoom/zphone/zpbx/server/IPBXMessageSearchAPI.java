package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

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

    private native void clearSearchResultSinkImpl(long nativeHandle);

    private native void setSearchResultSinkImpl(long nativeHandle, long sinkHandle);

    private native String asyncLocalSearchMessageImpl(long nativeHandle, String sessionId, String key, List<String> medias, int type, long start, long end);

    private native String requestSearchSessionOrSenderImpl(long nativeHandle, String key, String sessionId, int type);

    private native List<String> localSearchSessionOrSenderImpl(long nativeHandle, String key, String sessionId, int type);

    private native String getSessionNameImpl(long nativeHandle, String sessionId);

    private native String requestMsgViewContextImpl(long nativeHandle, String sessionId, String messageId, int sourceType);

    private native boolean isForwardSessionImpl(long nativeHandle, String sessionId);

    private native String getExtensionIdImpl(long nativeHandle, String str);

    private native boolean isPBXMessageSessionImpl(long nativeHandle, String sessionId);

    private native boolean isPBXMessageContactImpl(long nativeHandle, String phoneNumber);

    private native byte[] getMessageContextImpl(long nativeHandle, String sessionId, String messageId);

    private native byte[] getFileByWebFileIndexImpl(long nativeHandle, String sessionId, String fileId, String webFileId);

    private native byte[] getMessageByMessageIDImpl(long nativeHandle, String sessionId, String messageId);

    private native String requestBatchSyncSessionsImpl(long nativeHandle, List<String> sessionIds);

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
        if (this.nativeHandle == 0) {
            return false;
        }
        return isPBXMessageContactImpl(this.nativeHandle, phoneNumber);
    }

    @Nullable
    public String requestSearchSessionOrSender(String key, String sessionId, int type) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // Both strings are normalized with StringUtils.safeString. The int is forwarded unchanged.
        return requestSearchSessionOrSenderImpl(this.nativeHandle, StringUtils.safeString(key), StringUtils.safeString(sessionId), type);
    }

    public boolean isForwardSession(@Nullable String sessionId) {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isForwardSessionImpl(this.nativeHandle, sessionId);
    }

    @Nullable
    public List<String> localSearchSessionOrSender(String key, String sessionId, int type) {
        if (this.nativeHandle == 0) {
            return null;
        }
        return localSearchSessionOrSenderImpl(this.nativeHandle, StringUtils.safeString(key), StringUtils.safeString(sessionId), type);
    }

    @Nullable
    public String getSessionName(String sessionId) {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getSessionNameImpl(this.nativeHandle, sessionId);
    }

    @Nullable
    public String asyncLocalSearchMessage(String sessionId, String key, List<String> medias, int type, long start, long end) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // Unlike most search calls, the strings and the list are forwarded without normalization.
        return asyncLocalSearchMessageImpl(this.nativeHandle, sessionId, key, medias, type, start, end);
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
        if (this.nativeHandle == 0) {
            return null;
        }
        return getExtensionIdImpl(this.nativeHandle, str);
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
        if (this.nativeHandle == 0) {
            return null;
        }
        // All three identifiers are normalized before the native call, even though the first two
        // are declared nullable.
        byte[] fileByWebFileIndexImpl = getFileByWebFileIndexImpl(this.nativeHandle, StringUtils.safeString(sessionId), StringUtils.safeString(fileId), StringUtils.safeString(webFileId));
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
        if (CollectionUtils.isEmpty(sessionIds)) {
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
        if (this.nativeHandle == 0) {
            return false;
        }
        return isPBXMessageSessionImpl(this.nativeHandle, sessionId);
    }
}
