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

    /** The names of the sign languages the meeting's interpreters sign, in the core's order (empty with a zero handle). */
    public String[] getSignLanguageNames() {
        String[] names = mNativeHandle == 0 ? null : getSignLanguageNamesImpl(mNativeHandle);
        return names == null ? new String[0] : names;
    }

    /** The index of the sign language the user watches, or -1 for none. */
    public int getActiveSignLanguage() {
        return mNativeHandle == 0 ? -1 : getActiveSignLanguageImpl(mNativeHandle);
    }

    /** The user watches the sign language at index (-1: none); false when the core refused. */
    public boolean setActiveSignLanguage(int index) {
        return mNativeHandle != 0 && setActiveSignLanguageImpl(mNativeHandle, index);
    }

    private native String[] getSignLanguageNamesImpl(long nativeHandle);
    private native int getActiveSignLanguageImpl(long nativeHandle);
    private native boolean setActiveSignLanguageImpl(long nativeHandle, int index);
}
