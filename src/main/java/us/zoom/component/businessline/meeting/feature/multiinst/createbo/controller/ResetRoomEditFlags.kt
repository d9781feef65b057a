package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.proguard.BoCreateModel

/** Resets the edit state of a room so it no longer shows as being edited. */
internal suspend fun resetRoomEditFlags(room: BoCreateModel): BoCreateModel =
    room.copy(isEditing = false)
