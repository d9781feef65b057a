/*
 * Serializable pair of an Int event and its Long result, compared by both values.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionEventResultParam(val event: Int, val result: Long) : Serializable
