/*
 * Collects share-out content updates, logs each value and refreshes the btn_share toolbar item
 * from the controller; the emitted value reaches only the log, not the rebuilt item.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.Logger2 as AppLogger
import us.zoom.proguard.ShareOutContentInfo

class ShareOutContentCollector(
    private val controller: ZmToolbarPageController,
) : FlowCollector<ShareOutContentInfo> {
    override suspend fun emit(value: ShareOutContentInfo) {
        AppLogger.log("ZmToolbarPageController", "shareOutContentInfo value:$value")
        controller.relayReplaceItem(
            "btn_share",
            controller.relayGetShareItem(),
        )
    }
}
