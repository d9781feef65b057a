/*
 * Carries a single URL string as a serializable message payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

data class ActionDocShareSelectContactParam(
    val url: String
) : java.io.Serializable
