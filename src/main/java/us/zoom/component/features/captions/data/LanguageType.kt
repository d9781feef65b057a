package us.zoom.component.features.captions.data

/**
 * Categories of language lists for captioning and translation.
 */
enum class LanguageType {
    /**
     * Includes speaking language.
     */
    SPEAKING,

    /**
     * Includes language that is capable of detection.
     */
    LID_SPEAKING,

    /**
     * Includes translation language.
     */
    TRANSLATION,

    /**
     * Caption language.
     */
    CAPTION
}
