/*
 * Carries a join flag, an integer join reason and a meeting name string as one serializable
 * payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionBoStatusParam(
    val isJoin:Boolean,
    val joinReason:Int,
    val boMeetingName:String
): Serializable
