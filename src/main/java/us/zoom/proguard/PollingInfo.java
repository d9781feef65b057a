/*
 * An immutable record of one poll as the core reports it. The constructor sets every field once
 * and the getters hand them back unchanged, with no setters. A poll whose state or votes change in
 * the core is therefore read again as a new object through PollingManager, not updated in place.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One poll (or quiz) of the meeting as the core holds it: its id, name, type (1 poll, 2 advanced poll, 3 quiz),
 * state, questions, votes and the times it launches, ends and shares its results by itself.
 */
public class PollingInfo {
    @Nullable
    private final String mPollingId;
    @Nullable
    private final String mPollingName;
    /**
     * Compared against 3 by PollingItem.isQuiz to label a row as a quiz rather than a poll.
     */
    private final int mPollingType;
    private final int mPollingState;
    private final int mQuestionCount;
    private final int mTotalVotedUserCount;
    private final boolean mAnonymous;
    /**
     * Read through PollingItem.isShowScheduleTime to show or hide the scheduled label on a polling
     * list row.
     */
    private final boolean mShowScheduleTime;
    private final long mAutoLaunchTime;
    private final long mAutoEndTime;
    private final long mAutoShareTime;
    private final long mAutoStopShareTime;

    /**
     * Several arguments share a type (four ints, two booleans, four longs), so passing two of them
     * in swapped order still compiles and silently fills the wrong field; keep the order in step
     * with the field list.
     */
    public PollingInfo(@Nullable String pollingId, @Nullable String pollingName, int pollingType, int pollingState,
                       int questionCount, int totalVotedUserCount, boolean anonymous, boolean showScheduleTime,
                       long autoLaunchTime, long autoEndTime, long autoShareTime, long autoStopShareTime) {
        mPollingId = pollingId;
        mPollingName = pollingName;
        mPollingType = pollingType;
        mPollingState = pollingState;
        mQuestionCount = questionCount;
        mTotalVotedUserCount = totalVotedUserCount;
        mAnonymous = anonymous;
        mShowScheduleTime = showScheduleTime;
        mAutoLaunchTime = autoLaunchTime;
        mAutoEndTime = autoEndTime;
        mAutoShareTime = autoShareTime;
        mAutoStopShareTime = autoStopShareTime;
    }

    @Nullable
    public String getPollingId() {
        return mPollingId;
    }

    @Nullable
    public String getPollingName() {
        return mPollingName;
    }

    public int getPollingType() {
        return mPollingType;
    }

    public int getPollingState() {
        return mPollingState;
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    public int getTotalVotedUserCount() {
        return mTotalVotedUserCount;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    public boolean isShowScheduleTime() {
        return mShowScheduleTime;
    }

    public long getAutoLaunchTime() {
        return mAutoLaunchTime;
    }

    public long getAutoEndTime() {
        return mAutoEndTime;
    }

    public long getAutoShareTime() {
        return mAutoShareTime;
    }

    public long getAutoStopShareTime() {
        return mAutoStopShareTime;
    }
}
