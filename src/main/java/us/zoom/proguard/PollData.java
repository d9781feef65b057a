package us.zoom.proguard;

/** The state of the meeting's poll the meeting UI shows: a poll is running, its results are shared. */
public class PollData {
    private final boolean mStarted;
    private final boolean mShared;

    public PollData(boolean started, boolean shared) {
        mStarted = started;
        mShared = shared;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isShared() {
        return mShared;
    }
}
