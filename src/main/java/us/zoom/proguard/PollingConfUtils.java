package us.zoom.proguard;

/** The meeting's poll settings as the core holds them: question order, one question at a time, and polls/quizzes. */
public class PollingConfUtils {

    /** Whether launched polls show their questions in a random order. */
    public static boolean isRandomQuestionOrderEnabled() {
        return MainboardGate.isLoaded() && isRandomQuestionOrderEnabledImpl();
    }

    /** Whether launched polls show one question at a time. */
    public static boolean isShowOneQuestionEnabled() {
        return MainboardGate.isLoaded() && isShowOneQuestionEnabledImpl();
    }

    /** Whether the account offers both polls and quizzes (the texts then name both). */
    public static boolean isPollOrQuizEnabled() {
        return MainboardGate.isLoaded() && isPollOrQuizEnabledImpl();
    }

    private static native boolean isRandomQuestionOrderEnabledImpl();

    private static native boolean isShowOneQuestionEnabledImpl();

    private static native boolean isPollOrQuizEnabledImpl();
}
