package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.Pager
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import us.zoom.proguard.BoSessionInfo

/** Collects paging data from Pager and emits to the move-to-room StateFlow */
 suspend fun Pager<Int, BoSessionInfo>.collectMoveToRoomPages(
    controller: ZmCreateBOPageController
) {
    try {
        // cachedIn keeps pages in the controller's scope; collectLatest cancels publishing an
        // older snapshot once a newer one arrives.
        flow.cachedIn(controller.getScopeHandler()).collectLatest { pagingData ->
            controller.publishMoveToRoomPagingData(pagingData)
        }
    } catch (e: Exception) {
        // Collection failures are ignored.
    }
}
