package us.zoom.proguard

/** What a meeting bar tells the meeting screen through ToolbarClickHandler (the screen acts on it, or ignores it). */
sealed class ToolbarAction {
    /** The top bar's leave button was tapped (the leave options are shown). */
    object LeaveClick : ToolbarAction()

    /** A page opened from the bars did something the screen reacts to. */
    enum class Kind {
        /** The page closed (e.g. host tools): the bars come back. */
        CLOSE,
    }
}
