package us.zoom.component.features.captions.data

/**
 * Represents the caption font size.
 */
enum class CaptionFontSize(val value: Int) {

    /**
     * Small font size.
     */
    SMALL(0),
    /**
     * Medium font size.
     */
    MEDIUM(1),
    /**
     * Large font size.
     */
    LARGE(2);

}
