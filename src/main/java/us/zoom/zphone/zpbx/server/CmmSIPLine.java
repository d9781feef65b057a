package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps one of the user's phone lines (own or shared) in the core by handle (SipLineManager.getLine /
 * getDefaultLine). A handle of 0 makes every accessor return its fallback without calling native code.
 */
public class CmmSIPLine {
    private final long nativeHandle;

    public CmmSIPLine(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    private native String getLineIdImpl(long handle);

    private native boolean isSharedLineImpl(long handle);

    private native boolean isDisabledImpl(long handle);

    private native int getMaxCallCountImpl(long handle);

    @Nullable
    private native String getOwnerImpl(long handle);

    private native int getPermissionImpl(long handle);

    @Nullable
    public String getLineId() {
        return nativeHandle == 0 ? null : getLineIdImpl(nativeHandle);
    }

    /** A line another user shares with this one (not the user's own line). */
    public boolean isSharedLine() {
        return nativeHandle != 0 && isSharedLineImpl(nativeHandle);
    }

    public boolean isDisabled() {
        return nativeHandle != 0 && isDisabledImpl(nativeHandle);
    }

    /** How many calls the line carries at once. */
    public int getMaxCallCount() {
        return nativeHandle == 0 ? 0 : getMaxCallCountImpl(nativeHandle);
    }

    /** The user the line belongs to (null when the core does not know it). */
    @Nullable
    public String getOwner() {
        return nativeHandle == 0 ? null : getOwnerImpl(nativeHandle);
    }

    /** What this user may do on the line (0: nothing, e.g. no monitoring). */
    public int getPermission() {
        return nativeHandle == 0 ? 0 : getPermissionImpl(nativeHandle);
    }
}
