/*
 * Four-constant enum with no fields or methods, ordered as declared.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.data

enum class ChatPrivilege {
    ALL,
    HOST_COHOST,
    HOST_ONLY,
    NONE
}
