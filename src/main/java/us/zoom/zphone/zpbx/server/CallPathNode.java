/*
 * Wraps a native call-path node handle and reads its fields through native methods. With a 0
 * handle no native call is made: int and long getters return 0, and string getters return the
 * empty string. getNextNode returns the following node as a raw handle, so a path is walked by
 * wrapping each result in a new CallPathNode. getEntity is the one getter that decodes data,
 * turning native bytes into a CmmSIPEntity2Proto.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;

public class CallPathNode {
    private static final String TAG = "CallPathNode";
    private final long nativeHandle;

    private native int getActionFromTypeImpl(long handle);

    private native String getByopExternalNameImpl(long handle);

    private native int getCallPathNodeTypeImpl(long handle);

    private native String getCarrierNameImpl(long handle);

    private native long getEntityHandleImpl(long handle);

    private native byte[] getEntityImpl(long handle);

    private native long getNextNodeImpl(long handle);

    private native String getThirdNameImpl(long handle);

    public CallPathNode(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public int getAction() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getActionFromTypeImpl(handle);
    }

    public String getByopExternalName() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return "";
        }
        return getByopExternalNameImpl(handle);
    }

    public int getCallPathNodeType() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getCallPathNodeTypeImpl(handle);
    }

    public String getCarrierName() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return "";
        }
        return getCarrierNameImpl(handle);
    }

    public PhoneProtos.CmmSIPEntity2Proto getEntity() {
        // Returns null for a 0 handle, for null or empty bytes, and for bytes that fail to parse.
        // Parse errors are logged, not thrown, so callers only need a null check.
        PhoneProtos.CmmSIPEntity2Proto cmmSIPEntity2Proto;
        byte[] monitorInfoBytes;
        long handle = this.nativeHandle;
        if (handle == 0 || (monitorInfoBytes = getEntityImpl(handle)) == null) {
            return null;
        }
        if (monitorInfoBytes.length > 0) {
            try {
                cmmSIPEntity2Proto = PhoneProtos.CmmSIPEntity2Proto.parseFrom(monitorInfoBytes);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getMonitorInfo]exception");
                return null;
            }
        } else {
            cmmSIPEntity2Proto = null;
        }
        return cmmSIPEntity2Proto;
    }

    public long getEntityHandle() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getEntityHandleImpl(handle);
    }

    public long getNextNode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getNextNodeImpl(handle);
    }

    public String getThirdName() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return "";
        }
        return getThirdNameImpl(handle);
    }
}
