package us.zoom.component.businessline.meeting.feature.invite.data.type

/**
 * Invitable element kinds; reordering constants changes their ordinal values.
 */
enum class InvitePTElementType {
    /**
     * 通讯录联系人
     */
    CONTACTS,

    /**
     * Zoom Room 会议室
     */
    ZOOM_ROOM,

    /**
     * Common Area 共享区
     */
    COMMON_AREA,
}
