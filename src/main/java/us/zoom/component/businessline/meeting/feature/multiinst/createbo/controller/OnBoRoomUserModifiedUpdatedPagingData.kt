/*
 * Merges refreshed fields into a user item from a map keyed by user id; the id and other fields
 * stay, and users absent from the map return unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoItemState

fun onBoRoomUserModifiedUpdatedPagingData(
    user: BoItemState,
    usersItemMap: Map<Long, BoItemState>,
): BoItemState {
    return user.userId.let { userId ->
        usersItemMap[userId]?.let { newUser ->
            user.copy(
                userName = newUser.userName,
                isSelf = newUser.isSelf,
                userType = newUser.userType,
                inviteState = newUser.inviteState,
            )
        } ?: user
    }
}
