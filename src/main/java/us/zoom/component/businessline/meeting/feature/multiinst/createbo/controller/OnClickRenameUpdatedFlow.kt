/*
 * Starts renaming the matching room with blank edit text, and clears the update flag on all others
 * so at most one room is renaming.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

fun onClickRenameUpdatedFlow(item: BoCreateModel, roomItem: BoCreateModel): BoCreateModel {
    return if (item.roomId == roomItem.roomId) {
        item.copy(roomNameEdit = "", needUpdateRoomName = true)
    } else {
        item.copy(needUpdateRoomName = false)
    }
}
