/*
 * Adapts the page's default bottom-bar drag handler into a () -> Unit function object.
 */
package us.zoom.meeting.inperson.page

/**
 * Forwards to [ZmPersonalMeetingPage.onDefaultBottomBarDrag].
 */
internal class DefaultBottomBarDragAction(
    private val receiver: ZmPersonalMeetingPage,
) : () -> Unit {
    override fun invoke() {
        receiver.onDefaultBottomBarDrag()
    }
}
