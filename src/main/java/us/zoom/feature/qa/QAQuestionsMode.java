package us.zoom.feature.qa;

/**
 * Which questions a Q&A tab lists; the tabs pass the ordinal on (it is also the mode the native core takes).
 * Those who answer see open, answered and dismissed questions; those who ask see all questions or their own.
 */
public enum QAQuestionsMode {
    MODE_OPEN_QUESTIONS,
    MODE_ANSWERED_QUESTIONS,
    MODE_DISMISSED_QUESTIONS,
    MODE_ATTENDEE_ALL_QUESTIONS,
    MODE_ATTENDEE_MY_QUESTIONS
}
