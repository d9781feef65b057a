/*
 * Turns each page event collected from a flow into a controller call on the participants page:
 * chat selection passes its mode through, and refresh asks the controller to refresh if needed.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.HostToolsPageEvent

internal class PageEventCollector(
    private val page: ZmHostToolsParticipantsPage,
) : FlowCollector<HostToolsPageEvent> {
    override suspend fun emit(value: HostToolsPageEvent) {
        when (value) {
            is HostToolsPageEvent.SelectChat -> {
                page.getController().selectChatWithMode(value.mode)
            }

            is HostToolsPageEvent.Refresh -> {
                page.getController().refreshIfNeeded()
            }
        }
    }
}
