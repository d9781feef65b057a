package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.Pager
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import us.zoom.proguard.BoItemState

/** Collects paging data from Pager and updates the corresponding room-user StateFlow */
 suspend fun Pager<Int, BoItemState>.collectRoomUsersPages(
    controller: ZmCreateBOPageController,
    roomId: Int
) {
    try {
        // Pages are cached in the controller's scope, and only the latest snapshot is published
        // for roomId.
        flow.cachedIn(controller.getScopeHandler()).collectLatest { pagingData ->
            controller.publishRoomUsersPagingData(roomId, pagingData)
        }
    } catch (e: Exception) {
        // Collection failures are ignored.
    }
}
