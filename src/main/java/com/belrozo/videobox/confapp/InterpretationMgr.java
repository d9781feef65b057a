package com.belrozo.videobox.confapp;

/**
 * Language interpretation of one conference instance as the native core keeps it (JNI bean over the
 * interpretation object's native handle): whether the meeting has it, whether it runs and whether the user is
 * one of the interpreters. A zero handle answers defaults.
 */
public class InterpretationMgr {
    private final long mNativeHandle;

    public InterpretationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The meeting has language interpretation (the host set it up). */
    public boolean isInterpretationEnabled() {
        return mNativeHandle != 0 && isInterpretationEnabledImpl(mNativeHandle);
    }

    /** The host has started the interpretation. */
    public boolean isInterpretationStarted() {
        return mNativeHandle != 0 && isInterpretationStartedImpl(mNativeHandle);
    }

    /** The user is one of the meeting's interpreters. */
    public boolean isInterpreter() {
        return mNativeHandle != 0 && isInterpreterImpl(mNativeHandle);
    }

    private native boolean isInterpretationEnabledImpl(long nativeHandle);
    private native boolean isInterpretationStartedImpl(long nativeHandle);
    private native boolean isInterpreterImpl(long nativeHandle);
}
