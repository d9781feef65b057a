/*
 * Names the apps an invitation can be sent through.
 */
package us.zoom.component.businessline.meeting.feature.invite.data.type

enum class InviteAppType {
    ZOOM_MEETING,
    SMS,
    EMAIL;
}
