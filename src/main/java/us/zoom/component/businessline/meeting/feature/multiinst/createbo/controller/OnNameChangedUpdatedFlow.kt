/*
 * Stores typed text as the matching room's pending edit text; its room name itself stays
 * unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

fun onNameChangedUpdatedFlow(item: BoCreateModel, roomId: Int, newName: String): BoCreateModel {
    return if (item.roomId == roomId) item.copy(roomNameEdit = newName) else item
}
