package com.belrozo.videobox.confapp.qa;

import androidx.annotation.Nullable;

/**
 * The Q&A of one joined conference as the native core keeps it (JNI bean over the Q&A component handle the
 * meeting options hand out): its connection to the Q&A service, the people in it and the question counts the
 * meeting UI shows. A component with a zero handle answers defaults (not connected, no questions).
 */
public class ZoomQAComponent {
    private final long mNativeHandle;

    public ZoomQAComponent(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** Connected to the Q&A service: questions and attendee messages can be sent. */
    public boolean isConnected() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isConnectedImpl(mNativeHandle);
    }

    @Nullable
    public String getUserJIDByNodeID(long nodeId) {
        if (mNativeHandle == 0) {
            return null;
        }
        return getUserJIDByNodeIDImpl(mNativeHandle, nodeId);
    }

    @Nullable
    public ZoomQABuddy getBuddyByNodeID(long nodeId) {
        if (mNativeHandle == 0) {
            return null;
        }
        return buddy(getBuddyByNodeIDImpl(mNativeHandle, nodeId));
    }

    @Nullable
    public ZoomQABuddy getBuddyByJID(@Nullable String jid) {
        if (mNativeHandle == 0 || jid == null) {
            return null;
        }
        return buddy(getBuddyByJIDImpl(mNativeHandle, jid));
    }

    @Nullable
    public ZoomQABuddy getBuddyByGuid(@Nullable String guid) {
        if (mNativeHandle == 0 || guid == null) {
            return null;
        }
        return buddy(getBuddyByGuidImpl(mNativeHandle, guid));
    }

    /** Questions not answered yet (what hosts and panelists have to answer). */
    public int getOpenQuestionCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getOpenQuestionCountImpl(mNativeHandle);
    }

    /** Questions the user asked. */
    public int getMyQuestionCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getMyQuestionCountImpl(mNativeHandle);
    }

    /** Answers to the user's questions the user has not read yet. */
    public int getUnreadAnswerCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getUnreadAnswerCountImpl(mNativeHandle);
    }

    /** Another device of the user took over the Q&A stream of this meeting. */
    public boolean isStreamConflict() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isStreamConflictImpl(mNativeHandle);
    }

    @Nullable
    private static ZoomQABuddy buddy(long handle) {
        return handle == 0 ? null : new ZoomQABuddy(handle);
    }

    private native boolean isConnectedImpl(long nativeHandle);
    private native String getUserJIDByNodeIDImpl(long nativeHandle, long nodeId);
    private native long getBuddyByNodeIDImpl(long nativeHandle, long nodeId);
    private native long getBuddyByJIDImpl(long nativeHandle, String jid);
    private native long getBuddyByGuidImpl(long nativeHandle, String guid);
    private native int getOpenQuestionCountImpl(long nativeHandle);
    private native int getMyQuestionCountImpl(long nativeHandle);
    private native int getUnreadAnswerCountImpl(long nativeHandle);
    private native boolean isStreamConflictImpl(long nativeHandle);
}
