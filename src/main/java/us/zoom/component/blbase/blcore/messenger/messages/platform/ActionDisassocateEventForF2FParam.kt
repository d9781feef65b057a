/*
 * Carries one meeting number, held as a Long, as a serializable message payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionDisassocateEventForF2FParam(val meetingNum: Long): Serializable
