/*
 * Forwards call-forwarding queries and updates to a native PBX object, converting between
 * CallForwardingInfo and its protobuf bytes. Native result codes are passed back unchanged. Each
 * method checks the handle first. With 0, the int methods return 14, the boolean methods false,
 * getForwardingConfig null, and the event-sink methods do nothing. The event sink is the
 * CmmPBXCallForwardingEventSinkUI singleton. setCallForwardingEventSink initializes it if needed
 * and hands its native handler to native code; clearCallForwardingEventSink detaches it and
 * uninitializes it, so the two are used as a pair.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.CallForwardingInfo;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class CmmPBXCallForwardingAPI {
    /**
     * Set only by the constructor in this class. A value of 0 turns every method into its
     * fallback.
     */
    private long nativeHandle;

    private native void clearCallForwardingEventSinkImpl(long handle);

    private native byte[] getForwardingConfigImpl(long handle);

    private native boolean isInCallQueueMembershipImpl(long handle);

    private native boolean isInGroupMembershipImpl(long handle);

    private native boolean isInSLGMembershipImpl(long handle);

    private native int queryForwardingConfigImpl(long handle, boolean option, int firstArg, int secondArg);

    private native void setCallForwardingEventSinkImpl(long handle, long listenerHandle);

    private native int turnOffForwardingImpl(long handle);

    private native int updateForwardingConfigImpl(long handle, byte[] configData);

    public CmmPBXCallForwardingAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void clearCallForwardingEventSink() {
        // Returns without touching native state when the sink singleton reports it is not
        // initialized.
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        CmmPBXCallForwardingEventSinkUI cmmPBXCallForwardingEventSinkUI = CmmPBXCallForwardingEventSinkUI.getInstance();
        if (!cmmPBXCallForwardingEventSinkUI.initialized()) {
            return;
        }
        // The native side is detached from the sink before the singleton's own native part is torn
        // down.
        clearCallForwardingEventSinkImpl(this.nativeHandle);
        cmmPBXCallForwardingEventSinkUI.nativeUninit();
    }

    public int queryForwardingConfig(boolean option, int firstArg, int secondArg) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            // 14 is the same code this class returns for every failure it detects itself.
            return 14;
        }
        return queryForwardingConfigImpl(this.nativeHandle, option, firstArg, secondArg);
    }

    public int updateForwardingConfig(@NonNull CallForwardingInfo callForwardingInfo) {
        // Serializes the info to protobuf bytes for native code. Any exception from toProto or
        // serialization is logged and mapped to 14 instead of being thrown.
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 14;
        }
        try {
            return updateForwardingConfigImpl(handle, callForwardingInfo.toProto().toByteArray());
        } catch (Exception e) {
            Logger2.error("CmmPBXCallForwardingAPI", e, "[updateForwardingConfig] exception");
            return 14;
        }
    }

    @Nullable
    public CallForwardingInfo getForwardingConfig() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] forwardingConfigImpl = getForwardingConfigImpl(handle);
        // Null or empty bytes mean there is no config, and no parse is attempted.
        if (forwardingConfigImpl == null || forwardingConfigImpl.length == 0) {
            return null;
        }
        try {
            PhoneProtos.CmmPBXCallForwardingConfigDataProto parseFrom = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(forwardingConfigImpl);
            if (parseFrom != null) {
                return new CallForwardingInfo(parseFrom);
            }
            return null;
        } catch (InvalidProtocolBufferException e) {
            // A malformed payload is logged and reported as no config.
            Logger2.error("CmmPBXCallForwardingAPI", e, "[getForwardingConfig] exception");
            return null;
        }
    }

    public boolean isInCallQueueMembership() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isInCallQueueMembershipImpl(handle);
    }

    public boolean isInGroupMembership() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isInGroupMembershipImpl(handle);
    }

    public boolean isInSLGMembership() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isInSLGMembershipImpl(handle);
    }

    public void setCallForwardingEventSink() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return;
        }
        ISIPBaseListenerUI iSIPBaseListenerUI = CmmPBXCallForwardingEventSinkUI.getInstance();
        // Registers the handler when the sink is already initialized, or when init() returns
        // non-zero. A zero from init leaves the native sink unset.
        if (iSIPBaseListenerUI.initialized() || iSIPBaseListenerUI.init() != 0) {
            setCallForwardingEventSinkImpl(this.nativeHandle, iSIPBaseListenerUI.getMNativeHandler());
        }
    }

    public int turnOffForwarding() {
        // Returns the native result code, or 14 when there is no handle.
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 14;
        }
        return turnOffForwardingImpl(handle);
    }
}
