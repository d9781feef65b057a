/*
 * Bundles a Long end reason, an Int end code, and waiting-room and webinar flags into one
 * serializable payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

data class ActionEndMeetingMsgParam(
    val endReason: Long, val endCode: Int, val isInWaitingRoom: Boolean, val isWebinar: Boolean
) : java.io.Serializable
