/*
 * Treats each Unit emission as a bare refresh signal: it logs, then rebuilds the btn_share toolbar
 * item from the controller, since the signal carries no data.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.Logger2 as AppLogger

class WbWebStatusCollector(
    private val controller: ZmToolbarPageController,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        AppLogger.log("ZmToolbarPageController", "refreshWbWebStatusFlow")
        controller.relayReplaceItem(
            "btn_share",
            controller.relayGetShareItem(),
        )
    }
}
