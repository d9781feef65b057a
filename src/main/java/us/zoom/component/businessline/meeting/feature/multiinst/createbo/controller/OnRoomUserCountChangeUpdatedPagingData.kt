/*
 * For rooms whose id is a key in the map, rereads the user total from the breakout room user
 * source rather than using the map's value; other rooms return unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

fun onRoomUserCountChangeUpdatedPagingData(
    item: BoCreateModel,
    roomItemMap: Map<Int, Int>,
    controller: ZmCreateBOPageController,
): BoCreateModel {
    return roomItemMap[item.roomId]?.let {
        item.copy(
            roomUsersTotalCount = controller.roomUserHandler.api()
                .breakoutModule().roomUserSource().getRoomUserCount(item.roomId)
        )
    } ?: item
}
