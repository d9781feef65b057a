package us.zoom.feature.bo;

import androidx.annotation.NonNull;

import us.zoom.proguard.StringUtils;

/** One breakout room as the native core keeps it (JNI bean over the room's native handle). */
public class BOObject {
    private final long mNativeHandle;

    public BOObject(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The room's id; empty when the core names none. */
    @NonNull
    public String getBid() {
        if (mNativeHandle == 0) {
            return "";
        }
        return StringUtils.safeString(getBidImpl(mNativeHandle));
    }

    /** The room's title. */
    @NonNull
    public String getName() {
        if (mNativeHandle == 0) {
            return "";
        }
        return StringUtils.safeString(getNameImpl(mNativeHandle));
    }

    private native String getBidImpl(long handle);

    private native String getNameImpl(long handle);
}
