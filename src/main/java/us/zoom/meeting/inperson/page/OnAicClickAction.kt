/*
 * Adapts the page's onAICClick handler into a () -> Unit function object.
 */
package us.zoom.meeting.inperson.page

/**
 * Forwards to [ZmPersonalMeetingPage.onAICClick].
 */
internal class OnAicClickAction(
    private val receiver: ZmPersonalMeetingPage,
) : () -> Unit {
    override fun invoke() {
        receiver.onAICClick()
    }
}
