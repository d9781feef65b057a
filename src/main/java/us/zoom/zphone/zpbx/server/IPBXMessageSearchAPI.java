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

    private native String asyncLocalSearchMessageImpl(long nativeHandle, String param1, String param2, List<String> param3, int param4, long param5, long param7);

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

    public boolean isPBXMessageContact(String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return isPBXMessageContactImpl(j, str);
    }

    @Nullable
    public String requestSearchSessionOrSender(String str, String str2, int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        // Both strings are normalized with StringUtils.safeString. The int is forwarded unchanged.
        return requestSearchSessionOrSenderImpl(j, StringUtils.safeString(str), StringUtils.safeString(str2), i);
    }

    public boolean isForwardSession(@Nullable String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return isForwardSessionImpl(j, str);
    }

    @Nullable
    public List<String> localSearchSessionOrSender(String str, String str2, int i) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return localSearchSessionOrSenderImpl(j, StringUtils.safeString(str), StringUtils.safeString(str2), i);
    }

    @Nullable
    public String getSessionName(String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return getSessionNameImpl(j, str);
    }

    @Nullable
    public String asyncLocalSearchMessage(String str, String str2, List<String> list, int i, long j, long j2) {
        long j3 = this.nativeHandle;
        if (j3 == 0) {
            return null;
        }
        // Unlike most search calls, the strings and the list are forwarded without normalization.
        return asyncLocalSearchMessageImpl(j3, str, str2, list, i, j, j2);
    }

    @Nullable
    public String requestMsgViewContext(@Nullable String str, @Nullable String str2, int i) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // An empty or null id in either position returns null before any native call.
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str2)) {
            return null;
        }
        return requestMsgViewContextImpl(this.nativeHandle, str, str2, i);
    }

    @Nullable
    public String getExtensionId(String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        return getExtensionIdImpl(j, str);
    }

    @Nullable
    public List<PhoneProtos.PBXMessage> getMessageContext(@Nullable String str, @Nullable String str2) {
        if (this.nativeHandle == 0) {
            return null;
        }
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str2)) {
            return null;
        }
        byte[] messageContextImpl = getMessageContextImpl(this.nativeHandle, str, str2);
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
    public PhoneProtos.PBXFile getFileByWebFileIndex(@Nullable String str, @Nullable String str2, String str3) {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        // All three identifiers are normalized before the native call, even though the first two
        // are declared nullable.
        byte[] fileByWebFileIndexImpl = getFileByWebFileIndexImpl(j, StringUtils.safeString(str), StringUtils.safeString(str2), StringUtils.safeString(str3));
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
    public String requestBatchSyncSessions(@Nullable List<String> list) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // A null or empty id list returns null without a native request.
        if (CollectionUtils.isEmpty((Collection) list)) {
            return null;
        }
        return requestBatchSyncSessionsImpl(this.nativeHandle, list);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageByMessageID(@Nullable String str, @Nullable String str2) {
        if (this.nativeHandle == 0) {
            return null;
        }
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str2)) {
            return null;
        }
        byte[] messageByMessageIDImpl = getMessageByMessageIDImpl(this.nativeHandle, str, str2);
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

    public boolean isPBXMessageSession(@Nullable String str) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return isPBXMessageSessionImpl(j, str);
    }
}
