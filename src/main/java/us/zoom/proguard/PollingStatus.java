package us.zoom.proguard;

/**
 * The state of the meeting's poll (or quiz) the meeting UI shows: a poll is running, its results are shared,
 * the results are being shown, and whether it is a quiz.
 */
public class PollingStatus {
    private final boolean mStarted;
    private final boolean mResultShared;
    private final boolean mShowingResult;
    private final boolean mQuiz;

    public PollingStatus(boolean started, boolean resultShared, boolean showingResult, boolean quiz) {
        mStarted = started;
        mResultShared = resultShared;
        mShowingResult = showingResult;
        mQuiz = quiz;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isResultShared() {
        return mResultShared;
    }

    public boolean isShowingResult() {
        return mShowingResult;
    }

    public boolean isQuiz() {
        return mQuiz;
    }
}
