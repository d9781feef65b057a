package com.belrozo.videobox.confapp;

/** The core's raised hands of a meeting or webinar (its native object). */
public class ZoomRaiseHandInWebinar {
    private final long mNativeHandle;

    public ZoomRaiseHandInWebinar(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** Lowers every raised hand; false when the core did not. */
    public boolean lowerAllHand() {
        if (mNativeHandle == 0) {
            return false;
        }
        return lowerAllHandImpl(mNativeHandle);
    }

    private native boolean lowerAllHandImpl(long nativeHandle);
}
