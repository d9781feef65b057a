package us.zoom.proguard

/** What a meeting bar tells the meeting screen through ToolbarClickHandler (the screen acts on it, or ignores it). */
sealed class ToolbarAction {
    /** The top bar's leave button was tapped (the leave options are shown); sent to the screen as a click value. */
    object LeaveClick

    /** The user left or ended the meeting from the toolbar: the page closes. */
    object ClosePage : ToolbarAction()

    /** A toolbar button asks for the meeting page it names (its tag: the chat). */
    class ShowTabName(val payload: String) : ToolbarAction()

    /** A toolbar button asks for the sheet it names (its tag: the share sources, the recording). */
    class ShowDialog(val payload: String) : ToolbarAction()

    /** A toolbar button asks for the screen of the service the services registry holds. */
    object OpenService : ToolbarAction()

    /** A page opened from the bars did something the screen reacts to. */
    enum class Kind {
        /** The page closed (e.g. host tools): the bars come back. */
        CLOSE,
    }
}
