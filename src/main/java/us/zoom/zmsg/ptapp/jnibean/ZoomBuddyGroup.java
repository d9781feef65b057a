package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

/**
 * A contact group as the native core holds it (a personal group, a directory or VIP group, the robots,
 * the phone's address book...); the object carries only the native handle.
 */
public class ZoomBuddyGroup {
    private final long mNativeHandle;

    public ZoomBuddyGroup(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Nullable
    public String getID() {
        return mNativeHandle == 0 ? null : getIDImpl(mNativeHandle);
    }

    @Nullable
    public String getName() {
        return mNativeHandle == 0 ? null : getNameImpl(mNativeHandle);
    }

    @Nullable
    public String getXmppGroupID() {
        return mNativeHandle == 0 ? null : getXmppGroupIDImpl(mNativeHandle);
    }

    /** The kind of group (500 = a personal group the user made). */
    public int getType() {
        return mNativeHandle == 0 ? 0 : getTypeImpl(mNativeHandle);
    }

    public int getBuddyCount() {
        return mNativeHandle == 0 ? 0 : getBuddyCountImpl(mNativeHandle);
    }

    /** The member at {@code index}; null when there is none. */
    @Nullable
    public ZoomBuddy getBuddyAt(int index) {
        long handle = mNativeHandle == 0 ? 0 : getBuddyAtImpl(mNativeHandle, index);
        return handle == 0 ? null : new ZoomBuddy(handle);
    }

    private native String getIDImpl(long handle);

    private native String getNameImpl(long handle);

    private native String getXmppGroupIDImpl(long handle);

    private native int getTypeImpl(long handle);

    private native int getBuddyCountImpl(long handle);

    private native long getBuddyAtImpl(long handle, int index);
}
