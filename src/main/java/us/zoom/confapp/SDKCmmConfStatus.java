package us.zoom.confapp;

/** The meeting SDK's conference status (JNI bean over its native handle). */
public class SDKCmmConfStatus {
    private final long mNativeHandle;

    public SDKCmmConfStatus(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** Whether two user ids name the same user (a user keeps one identity across rejoins). */
    public boolean isSameUser(long userId1, long userId2) {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSameUserImpl(mNativeHandle, userId1, userId2);
    }

    private native boolean isSameUserImpl(long nativeHandle, long userId1, long userId2);
}
