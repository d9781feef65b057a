/*
 * Cancels renaming the matching room: edit text goes back to its current name and the update flag
 * clears.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

fun onClickCancelEditUpdatedFlow(item: BoCreateModel, roomId: Int): BoCreateModel {
    return if (item.roomId == roomId) item.copy(roomNameEdit = item.roomName, needUpdateRoomName = false) else item
}
