package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One question of the meeting's Q&A (JNI bean over the question's native handle, handed out by the Q&A
 * component). A question with a zero handle answers defaults.
 */
public class QAQuestion {
    private final long mNativeHandle;

    public QAQuestion(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Nullable
    public String getItemID() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getItemIDImpl(mNativeHandle);
    }

    /** What was asked. */
    @Nullable
    public String getText() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getTextImpl(mNativeHandle);
    }

    /** A host or panelist dismissed the question: it can no longer be upvoted or commented on. */
    public boolean isMarkedAsDismissed() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMarkedAsDismissedImpl(mNativeHandle);
    }

    /** The user has upvoted the question. */
    public boolean isMySelfUpvoted() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMySelfUpvotedImpl(mNativeHandle);
    }

    /** How many people upvoted the question. */
    public int getUpvoteNum() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getUpvoteNumImpl(mNativeHandle);
    }

    private native String getItemIDImpl(long nativeHandle);
    private native String getTextImpl(long nativeHandle);
    private native boolean isMarkedAsDismissedImpl(long nativeHandle);
    private native boolean isMySelfUpvotedImpl(long nativeHandle);
    private native int getUpvoteNumImpl(long nativeHandle);
}
