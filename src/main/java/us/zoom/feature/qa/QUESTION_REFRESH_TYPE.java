package us.zoom.feature.qa;

/**
 * What happened to the questions a Q&A tab refreshes for: none (reload all), questions added, or one question
 * reopened, dismissed or deleted. Passed in the refresh message's Bundle (Serializable, as enums are).
 */
public enum QUESTION_REFRESH_TYPE {
    none,
    add,
    reopen,
    dismiss,
    delete
}
