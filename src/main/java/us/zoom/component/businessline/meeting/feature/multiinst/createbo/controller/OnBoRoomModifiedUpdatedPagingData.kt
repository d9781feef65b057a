/*
 * Merges a room's refreshed data into its existing paged item, also requesting users when the new
 * count is zero and refreshing a folded room's user paging data.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.ProtoListCodec

fun onBoRoomModifiedUpdatedPagingData(
    item: BoCreateModel,
    roomItemMap: Map<Int, BoCreateModel>,
    controller: ZmCreateBOPageController,
): BoCreateModel {
    // Rooms missing from the map return unchanged.
    val new = roomItemMap[item.roomId] ?: return item
    if (new.roomUsersTotalCount.toInt() == 0) {
        controller.onRoomUsersRequested(new.roomId)
    }
    // Reload the room's users when the modified room is within the user limit
    if (item.isRoomFolded && new.roomUsersTotalCount <= controller.roomUserLimit) {
        // Page 1 sized to the total count fetches all users at once; a null result or null decode
        // skips the refresh.
        controller.roomUserHandler.api().breakoutModule().roomUserSource().fetchRoomUsers(
            false, item.roomId, 1, new.roomUsersTotalCount.toInt(),
        )?.let {
            ProtoListCodec.ListCodec.decode(it)
                ?.let { users ->
                    controller.refreshRoomUserPagingData(item.roomId, users)
                }
        }
    }
    // Fold and edit state stay from the existing item.
    return item.copy(
        roomName = new.roomName,
        roomUsersTotalCount = new.roomUsersTotalCount,
        roomUsersPagingHelper = new.roomUsersPagingHelper,
        roomItemJob = new.roomItemJob,
    )
}
