/*
 * Pairs a receiver id with message text in one serializable value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionSendDeclineMsgParam(
    val receiveId: String,
    val message: String,
) : Serializable
