/*
 * Collects a Boolean flow and, for each true value, passes page.runWhenStarted an action that
 * finishes the attached activity; false values do nothing.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.flow.FlowCollector

class FinishActivityCollector(
    val page: ZmPersonalMeetingPage,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onEmit(value)

    private suspend fun onEmit(it: Boolean) {
        if (it) {
            val action: () -> Unit = { page.finishAttachedActivity() }
            page.runWhenStarted(action)
        }
    }

    private fun ZmPersonalMeetingPage.finishAttachedActivity() {
        host.getAttachedActivity()?.finish()
    }
}
