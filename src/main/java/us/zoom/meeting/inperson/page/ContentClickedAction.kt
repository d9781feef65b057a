/*
 * Adapts the page's content-click handler into a () -> Unit function object.
 */
package us.zoom.meeting.inperson.page

/**
 * Forwards to [ZmPersonalMeetingPage.onContentClicked].
 */
internal class ContentClickedAction(
    private val receiver: ZmPersonalMeetingPage,
) : () -> Unit {
    override fun invoke() {
        receiver.onContentClicked()
    }
}
