package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One user (person or group) whose lines are shared with the user, as the core's line manager
 * keeps it (SipLineManager.getSharedLines); its extensions carry the lines. A handle of 0 makes
 * every accessor return its fallback without calling native code.
 */
public class SharedLine {
    private final long nativeHandle;

    public SharedLine(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public String getUserId() {
        return nativeHandle == 0 ? null : getUserIdImpl(nativeHandle);
    }

    @Nullable
    public String getBuddyJid() {
        return nativeHandle == 0 ? null : getBuddyJidImpl(nativeHandle);
    }

    @Nullable
    public String getDisplayName() {
        return nativeHandle == 0 ? null : getDisplayNameImpl(nativeHandle);
    }

    /** The line's label set in the phone system. */
    @Nullable
    public String getLabel() {
        return nativeHandle == 0 ? null : getLabelImpl(nativeHandle);
    }

    public int getStatus() {
        return nativeHandle == 0 ? 0 : getStatusImpl(nativeHandle);
    }

    public boolean isGroup() {
        return nativeHandle != 0 && isGroupImpl(nativeHandle);
    }

    /** The user's own line (listed first). */
    public boolean isPrimary() {
        return nativeHandle != 0 && isPrimaryImpl(nativeHandle);
    }

    /** The index-th extension of the user, null past the last one. */
    @Nullable
    public SharedLineExtension getExtension(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getExtensionImpl(nativeHandle, index);
        return handle == 0 ? null : new SharedLineExtension(handle);
    }

    @Nullable
    private native String getUserIdImpl(long handle);

    @Nullable
    private native String getBuddyJidImpl(long handle);

    @Nullable
    private native String getDisplayNameImpl(long handle);

    @Nullable
    private native String getLabelImpl(long handle);

    private native int getStatusImpl(long handle);

    private native boolean isGroupImpl(long handle);

    private native boolean isPrimaryImpl(long handle);

    private native long getExtensionImpl(long handle, int index);
}
