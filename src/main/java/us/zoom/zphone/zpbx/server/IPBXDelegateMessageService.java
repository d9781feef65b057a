/*
 * Wraps a native delegation service that is identified by the handle given to the constructor.
 * Each public method first checks the handle and returns null, or does nothing, when it is 0.
 * Otherwise it forwards to the matching native call. The request methods return the native String
 * unchanged. The two get methods receive serialized PBXDelegateInfoList protobuf bytes and parse
 * them; null, empty, unparseable or zero-entry results all become null. setEventSink and
 * clearEventSink connect the service to the shared IPBXDelegateMessageServiceEventSinkUI instance,
 * initializing that sink if needed and uninitializing it on clear.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXDelegateMessageService {
    /**
     * A value of 0 means there is no native service. The field is final, so a service built with 0
     * stays inert for its whole life.
     */
    private final long nativeHandle;
    private static final String TAG = "IPBXDelegateMessageService";

    private native void clearEventSinkImpl(long nativeHandle);

    @Nullable
    private native byte[] getMyDelegationMembersImpl(long nativeHandle);

    @Nullable
    private native byte[] getSessionDelegatesBySessionIdImpl(long nativeHandle, String sessionId);

    @Nullable
    private native String requestDelegateSessionDelegatesImpl(long nativeHandle, String sessionId, boolean z, int i);

    @Nullable
    private native String requestQueryDelegationMemberImpl(long nativeHandle);

    @Nullable
    private native String requestReleaseDelegateSessionImpl(long nativeHandle, String str);

    @Nullable
    private native String requestReplyDelegateSessionImpl(long nativeHandle, String str);

    @Nullable
    private native String requestUpdateSMSDelegatePrivilegeImpl(long nativeHandle, boolean enable);

    private native void setEventSinkImpl(long nativeHandle, long sinkHandle);

    /**
     * Returns the native String unchanged, or null when there is no handle.
     */
    @Nullable
    public String releaseDelegateSession(@NonNull String str) {
        if (this.nativeHandle == 0) {
            return null;
        }
        return requestReleaseDelegateSessionImpl(this.nativeHandle, str);
    }

    @Nullable
    public String replyDelegateSession(@NonNull String str) {
        if (this.nativeHandle == 0) {
            return null;
        }
        return requestReplyDelegateSessionImpl(this.nativeHandle, str);
    }

    @Nullable
    public List<PhoneProtos.PBXDelegateInfo> getMyDelegationMembers() {
        if (this.nativeHandle == 0) {
            return null;
        }
        byte[] myDelegationMembersImpl = getMyDelegationMembersImpl(this.nativeHandle);
        // A null or zero-length byte array from native means there is no data, and parsing is
        // skipped.
        if (myDelegationMembersImpl == null || myDelegationMembersImpl.length == 0) {
            return null;
        }
        try {
            PhoneProtos.PBXDelegateInfoList parseFrom = PhoneProtos.PBXDelegateInfoList.parseFrom(myDelegationMembersImpl);
            // A list with 2 entries returns those 2 entries. A list with 0 entries returns null,
            // not an empty list, so callers must check for null.
            if (parseFrom.getDelegateInfoListCount() > 0) {
                return parseFrom.getDelegateInfoListList();
            }
            return null;
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is logged and reported as null, which callers cannot tell apart from
            // having no delegates.
            Logger2.a(TAG, "getMyDelegationMembers: e" + e);
            return null;
        }
    }

    @Nullable
    public String queryDelegationMember() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return requestQueryDelegationMemberImpl(this.nativeHandle);
    }

    @Nullable
    public String requestDelegateSessionDelegates(@NonNull String sessionId, boolean z, int i) {
        if (this.nativeHandle == 0) {
            return null;
        }
        return requestDelegateSessionDelegatesImpl(this.nativeHandle, sessionId, z, i);
    }

    @Nullable
    public List<PhoneProtos.PBXDelegateInfo> getSessionDelegatesBySessionId(@NonNull String sessionId) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // Decoded the same way as getMyDelegationMembers, but for the given session only.
        byte[] sessionDelegatesBySessionIdImpl = getSessionDelegatesBySessionIdImpl(this.nativeHandle, sessionId);
        if (sessionDelegatesBySessionIdImpl == null || sessionDelegatesBySessionIdImpl.length == 0) {
            return null;
        }
        try {
            PhoneProtos.PBXDelegateInfoList parseFrom = PhoneProtos.PBXDelegateInfoList.parseFrom(sessionDelegatesBySessionIdImpl);
            if (parseFrom.getDelegateInfoListCount() > 0) {
                return parseFrom.getDelegateInfoListList();
            }
            return null;
        } catch (InvalidProtocolBufferException e) {
            Logger2.a(TAG, "getSessionDelegatesBySessionId: e" + e);
            return null;
        }
    }

    @Nullable
    public String updateSMSDelegatePrivilege(boolean enable) {
        if (this.nativeHandle == 0) {
            return null;
        }
        return requestUpdateSMSDelegatePrivilegeImpl(this.nativeHandle, enable);
    }

    /**
     * The handle is stored as given; passing 0 makes every method a no-op.
     */
    public IPBXDelegateMessageService(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void setEventSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI instance = IPBXDelegateMessageServiceEventSinkUI.getInstance();
        // If the sink is already initialized, init is skipped. Otherwise init runs and the sink is
        // attached only when init returns non-zero. When init returns 0, nothing is attached and
        // no error is reported.
        if (instance.initialized() || instance.init() != 0) {
            setEventSinkImpl(this.nativeHandle, instance.getMNativeHandler());
        }
    }

    public void clearEventSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        IPBXDelegateMessageServiceEventSinkUI instance = IPBXDelegateMessageServiceEventSinkUI.getInstance();
        if (instance.initialized()) {
            // The service's sink is cleared before the sink's native handle is released, so the
            // service is never left holding a released handle.
            clearEventSinkImpl(this.nativeHandle);
            instance.nativeUninit();
        }
    }
}
