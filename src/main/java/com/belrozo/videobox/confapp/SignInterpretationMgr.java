package com.belrozo.videobox.confapp;

/**
 * Sign language interpretation of one conference instance as the native core keeps it (JNI bean over the
 * sign interpretation object's native handle). A zero handle answers defaults.
 */
public class SignInterpretationMgr {
    private final long mNativeHandle;

    public SignInterpretationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The meeting has sign language interpretation (the host set it up). */
    public boolean isSignInterpretationEnabled() {
        return mNativeHandle != 0 && isSignInterpretationEnabledImpl(mNativeHandle);
    }

    /** The host has started the sign language interpretation. */
    public boolean isSignInterpretationStarted() {
        return mNativeHandle != 0 && isSignInterpretationStartedImpl(mNativeHandle);
    }

    private native boolean isSignInterpretationEnabledImpl(long nativeHandle);
    private native boolean isSignInterpretationStartedImpl(long nativeHandle);
}
