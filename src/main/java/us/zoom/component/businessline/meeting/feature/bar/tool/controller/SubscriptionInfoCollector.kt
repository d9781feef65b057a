/*
 * Collects share source selection events, logs each one and swaps a freshly built share item into
 * the btn_share toolbar slot.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.Logger2 as AppLogger
import us.zoom.proguard.ShareSourceSelectEvent

class SubscriptionInfoCollector(
    private val controller: ZmToolbarPageController,
) : FlowCollector<ShareSourceSelectEvent> {
    override suspend fun emit(value: ShareSourceSelectEvent) {
        AppLogger.log("ZmToolbarPageController", "displayShareSubscriptionInfo value:$value")
        // The event is not passed on; the replacement item comes entirely from relayGetShareItem.
        controller.relayReplaceItem(
            "btn_share",
            controller.relayGetShareItem(),
        )
    }
}
