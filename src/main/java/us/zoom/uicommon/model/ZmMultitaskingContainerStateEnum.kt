package us.zoom.uicommon.model

/**
 * NONE means none of the three layouts applies, which is not the same as HIDDEN.
 */
enum class ZmMultitaskingContainerStateEnum {
    /**
     * MultitaskingContainer is full screen.
     */
    FULL_SCREEN,

    /**
     * MultitaskingContainer is half screen.
     */
    HALF_SCREEN,

    /**
     * MultitaskingContainer is hidden.
     */
    HIDDEN,

    /**
     * None of the cases above.
     */
    NONE,
}
