/*
 * Clears the update flag on the matching room, leaving its edit text as typed; other rooms return
 * unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

fun onClickRenameDoneUpdatedFlow(item: BoCreateModel, roomItem: BoCreateModel): BoCreateModel {
    if (item.roomId == roomItem.roomId) {
        return item.copy(
            needUpdateRoomName = false
        )
    }
    return item
}
