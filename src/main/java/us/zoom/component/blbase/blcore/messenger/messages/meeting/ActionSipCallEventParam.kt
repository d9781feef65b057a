/*
 * Carries a SIP call's integer status and its call id string as one serializable message payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

data class ActionSipCallEventParam(
    val status: Int,
    val callId: String
) : java.io.Serializable
