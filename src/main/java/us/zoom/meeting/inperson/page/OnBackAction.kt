/*
 * Adapts the page's back handler into a () -> Unit function object.
 */
package us.zoom.meeting.inperson.page

/**
 * Forwards to [ZmPersonalMeetingPage.onBack].
 */
internal class OnBackAction(
    private val receiver: ZmPersonalMeetingPage,
) : () -> Unit {
    override fun invoke() {
        receiver.onBack()
    }
}
