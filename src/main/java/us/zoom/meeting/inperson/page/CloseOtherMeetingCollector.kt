/*
 * Collects a Boolean flow and, for each true value, passes page.runWhenStarted an action that
 * shows CloseOtherMeetingDialog through the attached activity's fragment manager; false values are
 * ignored.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.meeting.inperson.ui.CloseOtherMeetingDialog

class CloseOtherMeetingCollector(
    val page: ZmPersonalMeetingPage,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onEmit(value)

    private suspend fun onEmit(it: Boolean) {
        if (it) {
            val action: () -> Unit = { page.showCloseOtherMeetingDialog() }
            page.runWhenStarted(action)
        }
    }

    private fun ZmPersonalMeetingPage.showCloseOtherMeetingDialog() {
        // No dialog is shown when no activity is attached.
        host.getAttachedActivity()?.apply {
            CloseOtherMeetingDialog.show(supportFragmentManager)
        }
    }
}
