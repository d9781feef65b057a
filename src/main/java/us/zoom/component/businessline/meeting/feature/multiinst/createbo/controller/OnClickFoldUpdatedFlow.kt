/*
 * Toggles the folded state of the item whose room id matches the given room; every other item
 * returns unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

fun onClickFoldUpdatedFlow(item: BoCreateModel, room: BoCreateModel): BoCreateModel {
    return if (item.roomId == room.roomId) {
        item.copy(
            isRoomFolded = !item.isRoomFolded
        )
    } else {
        item
    }
}
