/*
 * Wraps an opaque byte array in a serializable data class so it can travel as a message parameter.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

data class ActionToConfShowZRAlertParam(
    val data: ByteArray
) : java.io.Serializable
