package com.belrozo.videobox.confapp.qa;

import androidx.annotation.NonNull;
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

    /** Questions of the meeting the user can see (all of them for those who answer). */
    public int getQuestionCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getQuestionCountImpl(mNativeHandle);
    }

    /** Questions marked as answered. */
    public int getAnsweredQuestionCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getAnsweredQuestionCountImpl(mNativeHandle);
    }

    /** Questions a host or panelist dismissed. */
    public int getDismissedQuestionCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getDismissedQuestionCountImpl(mNativeHandle);
    }

    /** The handle of the question with this id (0: none). */
    public long getQuestionByID(@Nullable String questionId) {
        if (mNativeHandle == 0 || questionId == null) {
            return 0;
        }
        return getQuestionByIDImpl(mNativeHandle, questionId);
    }

    /** The text of the answer with this id (null: none). */
    @Nullable
    public String getAnswerTextByID(@Nullable String answerId) {
        if (mNativeHandle == 0 || answerId == null) {
            return null;
        }
        return getAnswerTextByIDImpl(mNativeHandle, answerId);
    }

    /** Sends the user's upvote of the question; false when it could not be sent. */
    public boolean upvoteQuestion(@Nullable String questionId) {
        if (mNativeHandle == 0 || questionId == null) {
            return false;
        }
        return upvoteQuestionImpl(mNativeHandle, questionId);
    }

    /** Takes the user's upvote of the question back; false when it could not be sent. */
    public boolean revokeUpvoteQuestion(@Nullable String questionId) {
        if (mNativeHandle == 0 || questionId == null) {
            return false;
        }
        return revokeUpvoteQuestionImpl(mNativeHandle, questionId);
    }

    /** Sends text as the user's answer (comment) to the question, under no name when anonymous. */
    public boolean addAnswer(@Nullable String questionId, @Nullable String text, boolean anonymous) {
        if (mNativeHandle == 0 || questionId == null || text == null) {
            return false;
        }
        return addAnswerImpl(mNativeHandle, questionId, text, anonymous);
    }

    /** The Q&A service lets this user answer without a name (the meeting's own option still decides). */
    public boolean isAnonymousAnswerAllowed() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAnonymousAnswerAllowedImpl(mNativeHandle);
    }

    /** Asks the Q&A service for the questions and answers again (the sink then reports what arrived). */
    public void refreshQuestions() {
        if (mNativeHandle == 0) {
            return;
        }
        refreshQuestionsImpl(mNativeHandle);
    }

    /**
     * The ids of the questions of a Q&A tab (mode: a QAQuestionsMode ordinal), in the tab's sort order (sortMethod:
     * -1 / 0 most recent first, 1 most upvoted first); empty when there are none.
     */
    @NonNull
    public String[] getQuestionIDs(int mode, int sortMethod) {
        if (mNativeHandle == 0) {
            return new String[0];
        }
        String[] ids = getQuestionIDsImpl(mNativeHandle, mode, sortMethod);
        return ids == null ? new String[0] : ids;
    }

    /** Sends text as the user's question, under no name when anonymous; false when it could not be sent. */
    public boolean addQuestion(@Nullable String text, boolean anonymous) {
        if (mNativeHandle == 0 || text == null) {
            return false;
        }
        return addQuestionImpl(mNativeHandle, text, anonymous);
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
    private native int getQuestionCountImpl(long nativeHandle);
    private native int getAnsweredQuestionCountImpl(long nativeHandle);
    private native int getDismissedQuestionCountImpl(long nativeHandle);
    private native long getQuestionByIDImpl(long nativeHandle, String questionId);
    private native String getAnswerTextByIDImpl(long nativeHandle, String answerId);
    private native boolean upvoteQuestionImpl(long nativeHandle, String questionId);
    private native boolean revokeUpvoteQuestionImpl(long nativeHandle, String questionId);
    private native boolean addAnswerImpl(long nativeHandle, String questionId, String text, boolean anonymous);
    private native boolean isAnonymousAnswerAllowedImpl(long nativeHandle);
    private native void refreshQuestionsImpl(long nativeHandle);
    private native boolean addQuestionImpl(long nativeHandle, String text, boolean anonymous);
    private native String[] getQuestionIDsImpl(long nativeHandle, int mode, int sortMethod);
}
