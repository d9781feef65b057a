package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.proguard.BoItemState

/** Updates the paging StateFlow for room users in a specific room, if the flow exists. */
internal suspend fun ZmCreateBOPageController.publishRoomUsersPagingData(
    roomId: Int,
    data: PagingData<BoItemState>
) {
    // A room with no registered flow gets nothing, and the data is dropped silently.
    sessionCacheHandler[roomId]?.emit(data)
}
