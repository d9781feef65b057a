package us.zoom.component.businessline.meeting.feature.bar.top.page

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ClosePageRequest
import us.zoom.proguard.TopbarEvent

/**
 * Turns controller events into host actions for the page it wraps.
 */
internal class PageStateCollector(
    private val page: ZmTopbarPage,
) : FlowCollector<TopbarEvent> {
    override suspend fun emit(value: TopbarEvent) {
        when (value) {
            is TopbarEvent.ClosePage -> {
                // Each ClosePage event asks the host to close this page with animation.
                page.host.requestClosePage(
                    ClosePageRequest(
                        anim = true,
                    )
                )
            }
        }
    }
}
