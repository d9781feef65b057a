package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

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

    /** The key of the search these results answer (its keyword in getKey()); null when the core holds none. */
    @Nullable
    public IMProtos.BuddySearchKey getSearchKey() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getSearchKeyImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.BuddySearchKey.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private native int getBuddyCountImpl(long handle);

    private native long getBuddyAtImpl(long handle, int index);

    private native byte[] getSearchKeyImpl(long handle);
}
