/*
 * Three-constant enum with no fields or methods, ordered as declared.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.data

enum class ChatWithMode {
    MEETING,
    WEBINAR_PARTICIPANT,
    WEBINAR_ATTENDEE
}
