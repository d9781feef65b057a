package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.BoSessionInfo

/** Emits updated paging data to the move-to-room StateFlow. */
internal suspend fun ZmCreateBOPageController.publishMoveToRoomPagingData(
    data: PagingData<BoSessionInfo>
) {
    (moveToRoomPagingStateFlow as MutableStateFlow<PagingData<BoSessionInfo>>).value = data
}
