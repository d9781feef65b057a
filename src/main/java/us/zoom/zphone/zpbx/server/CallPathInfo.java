/*
 * Wraps a native call-path handle and answers node queries by forwarding them to native methods. A
 * handle of 0 means no path, and each getter then returns 0 or null without calling native code.
 * Only getOriginalFromNode wraps its result in a CallPathNode. The others return raw node handles,
 * which callers can pass to the CallPathNode constructor.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

public class CallPathInfo {
    private static final String TAG = "CallPathInfo";
    private final long nativeHandle;

    private native long getFirstNodeImpl(long handle);

    private native long getForwardNodeImpl(long handle);

    private native long getOrginalFromNodeImpl(long handle);

    private native long getOriginalCalleeNodeImpl(long handle);

    private native long getToNodeImpl(long handle);

    public CallPathInfo(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getFirstNode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getFirstNodeImpl(handle);
    }

    public long getForwardNode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getForwardNodeImpl(handle);
    }

    @Nullable
    public CallPathNode getOriginalFromNode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        long orginalFromNodeImpl = getOrginalFromNodeImpl(handle);
        // A zero node handle gives null, never a CallPathNode wrapping 0.
        if (orginalFromNodeImpl == 0) {
            return null;
        }
        return new CallPathNode(orginalFromNodeImpl);
    }

    public long getOriginalCalleeNode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getOriginalCalleeNodeImpl(handle);
    }

    public long getToNode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getToNodeImpl(handle);
    }
}
