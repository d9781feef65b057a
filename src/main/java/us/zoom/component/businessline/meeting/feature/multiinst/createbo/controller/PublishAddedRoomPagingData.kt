package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.BoCreateModel

/**
 * Publishes paging data for newly added rooms back to the main room list StateFlow.
 */
internal suspend fun ZmCreateBOPageController.publishAddedRoomPagingData(
    data: PagingData<BoCreateModel>
) {
    (roomCountRetryFlow as MutableStateFlow<PagingData<BoCreateModel>>).value = data
}
