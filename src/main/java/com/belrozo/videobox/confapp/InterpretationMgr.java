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

    /** The names of the languages the meeting's interpreters speak, in the core's order (empty with a zero handle). */
    public String[] getLanguageNames() {
        String[] names = mNativeHandle == 0 ? null : getLanguageNamesImpl(mNativeHandle);
        return names == null ? new String[0] : names;
    }

    /** The index of the language the user listens to, or -1 for the original audio. */
    public int getParticipantActiveLan() {
        return mNativeHandle == 0 ? -1 : getParticipantActiveLanImpl(mNativeHandle);
    }

    /** The user listens to the language at index (-1: the original audio); false when the core refused. */
    public boolean setParticipantActiveLan(int index) {
        return mNativeHandle != 0 && setParticipantActiveLanImpl(mNativeHandle, index);
    }

    /** The original audio is muted while the user listens to a language. */
    public boolean isMuteOriginal() {
        return mNativeHandle != 0 && isMuteOriginalImpl(mNativeHandle);
    }

    public boolean setMuteOriginal(boolean mute) {
        return mNativeHandle != 0 && setMuteOriginalImpl(mNativeHandle, mute);
    }

    private native String[] getLanguageNamesImpl(long nativeHandle);
    private native int getParticipantActiveLanImpl(long nativeHandle);
    private native boolean setParticipantActiveLanImpl(long nativeHandle, int index);
    private native boolean isMuteOriginalImpl(long nativeHandle);
    private native boolean setMuteOriginalImpl(long nativeHandle, boolean mute);
}
