/*
 * Two values naming where meeting tips are placed: top or bottom.
 */
package us.zoom.component.businessline.meeting.layout.common.data

enum class MeetingTipsPosition {
    TOP,
    BOTTOM
}
