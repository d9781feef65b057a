package us.zoom.proguard

/** The host tools panel as its pages reach it: going to another of its pages, closing it, and the host's handler. */
interface HostToolsModel {
    /** Shows the panel's page [page] (one of HostToolsPage's). */
    fun navigate(page: String)

    /** Goes back from the current page of the panel. */
    fun navigateBack()

    /** Builds the panel's pages again (the host's rights or the meeting's state changed). */
    fun refreshPages()

    /** Leaves the meeting and closes the panel, as the toolbar's leave does. */
    fun leaveMeeting() {
        ConfMeetingUtil.leaveMeeting()
        dismiss()
    }

    /** Closes the host tools panel. */
    fun dismiss()

    /** The host screen's own handling of some host tools actions; null when the panel handles them itself. */
    fun getHostToolsHandler(): HostToolsActionListener?
}
