package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.BoCreateModel

/** Emits latest paging data into the main room list StateFlow. */
internal suspend fun ZmCreateBOPageController.publishRoomPagingData(
    data: PagingData<BoCreateModel>
) {
    (roomCountRetryFlow as MutableStateFlow<PagingData<BoCreateModel>>).value = data
}
