package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * One meeting chat message as the native core keeps it (JNI bean over the message's native handle): who sent it
 * and to whom, and its kind (to everyone, to hosts and panelists, privately, ...). A zero handle answers defaults.
 */
public class ConfChatMessage {
    private final long mNativeHandle;

    public ConfChatMessage(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The user of this device sent the message. */
    public boolean isSelfSend() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSelfSendImpl(mNativeHandle);
    }

    @Nullable
    public String getReceiverDisplayName() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getReceiverDisplayNameImpl(mNativeHandle);
    }

    public long getReceiverID() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getReceiverIDImpl(mNativeHandle);
    }

    @Nullable
    public String getRecieverJid() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getRecieverJidImpl(mNativeHandle);
    }

    /** The message's kind as the core numbers it (0 to everyone, 1 to hosts and panelists, 7 to everyone in the rooms). */
    public int getMsgType() {
        if (mNativeHandle == 0) {
            return -1;
        }
        return getMsgTypeImpl(mNativeHandle);
    }

    private native boolean isSelfSendImpl(long nativeHandle);

    private native String getReceiverDisplayNameImpl(long nativeHandle);

    private native long getReceiverIDImpl(long nativeHandle);

    private native String getRecieverJidImpl(long nativeHandle);

    private native int getMsgTypeImpl(long nativeHandle);
}
