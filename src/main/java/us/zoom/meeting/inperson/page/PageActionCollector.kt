/*
 * Collects PageActionData. When both primary and secondary are non-empty, it passes
 * page.runWhenStarted an action that calls controller.startArchive with the attached activity and
 * those two values.
 */
package us.zoom.meeting.inperson.page

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.PageActionData

class PageActionCollector(
    private val page: ZmPersonalMeetingPage,
) : FlowCollector<PageActionData> {
    override suspend fun emit(value: PageActionData) = onEmit(value)

    private suspend fun onEmit(it: PageActionData) {
        // A null or empty value in either field drops the whole emission, and nothing is
        // scheduled.
        if (it.primary.isNullOrEmpty() || it.secondary.isNullOrEmpty()) return
        val action: () -> Unit = { page.startPageAction(it) }
        page.runWhenStarted(action)
    }

    private fun ZmPersonalMeetingPage.startPageAction(pageActionData: PageActionData) {
        host.getAttachedActivity()?.apply {
            controller.startArchive(
                this,
                pageActionData.primary,
                pageActionData.secondary
            )
        }
    }
}
