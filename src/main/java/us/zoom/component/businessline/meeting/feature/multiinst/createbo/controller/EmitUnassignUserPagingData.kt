/*
 * Extension on ZmCreateBOPageController that passes unassigned-user paging data to its room-users
 * flow handler.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.proguard.BoItemState

private suspend fun ZmCreateBOPageController.emitUnassignUserPagingData(data : PagingData<BoItemState>){
    getRoomUsersFlowHandler().k(data)
}
