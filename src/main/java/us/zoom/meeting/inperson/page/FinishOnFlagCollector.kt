/*
 * Behaves like FinishActivityCollector: each true value passes page.runWhenStarted an action that
 * finishes the attached activity, and false values are ignored.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.flow.FlowCollector

class FinishOnFlagCollector(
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
        // Nothing is finished if no activity is attached.
        host.getAttachedActivity()?.finish()
    }
}
