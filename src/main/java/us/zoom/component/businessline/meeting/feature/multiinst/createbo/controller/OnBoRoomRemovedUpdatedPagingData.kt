package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

// Keeps only the rooms that were not removed
fun onBoRoomRemovedUpdatedPagingData(item: BoCreateModel, roomIds: IntArray): Boolean {
    // An empty roomIds array keeps every room.
    return !roomIds.contains(item.roomId)
}
