/*
 * Turns topbar events from a flow into page actions: each minimize click asks the page's host to
 * close the page with animation, and any other event does nothing.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.page

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ClosePageRequest
import us.zoom.proguard.TopbarEvents

internal class PageStateCollector(
    private val page: ZmTopbarPage,
) : FlowCollector<TopbarEvents> {
    override suspend fun emit(value: TopbarEvents) {
        when (value) {
            is TopbarEvents.MinimizeClick -> {
                // Each minimize click asks the host to close this page with animation.
                page.host.requestClosePage(
                    ClosePageRequest(
                        anim = true,
                    )
                )
            }
        }
    }
}
