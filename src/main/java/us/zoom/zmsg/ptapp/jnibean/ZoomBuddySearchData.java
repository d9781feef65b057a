package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

/**
 * The contacts the last server search by key found (ZoomMessenger getBuddySearchData() gives its handle);
 * the search's end is told through onSearchBuddyByKeyV2.
 */
public class ZoomBuddySearchData {
    private final long mNativeHandle;

    public ZoomBuddySearchData(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public int getBuddyCount() {
        return mNativeHandle == 0 ? 0 : getBuddyCountImpl(mNativeHandle);
    }

    /** The found contact at this index; null when there is none. */
    @Nullable
    public ZoomBuddy getBuddyAt(int index) {
        if (mNativeHandle == 0 || index < 0 || index >= getBuddyCount()) {
            return null;
        }
        long handle = getBuddyAtImpl(mNativeHandle, index);
        return handle == 0 ? null : new ZoomBuddy(handle);
    }

    private native int getBuddyCountImpl(long handle);

    private native long getBuddyAtImpl(long handle, int index);
}
