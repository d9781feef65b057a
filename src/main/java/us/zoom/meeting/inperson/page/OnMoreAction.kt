/*
 * Adapts the page's onMore handler into a () -> Unit function object.
 */
package us.zoom.meeting.inperson.page

/**
 * Forwards to [ZmPersonalMeetingPage.onMore].
 */
internal class OnMoreAction(
    private val receiver: ZmPersonalMeetingPage,
) : () -> Unit {
    override fun invoke() {
        receiver.onMore()
    }
}
