/*
 * Wraps a single message resource id string as a serializable action payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionPTShowWaitingTransferringParam(
    val msgResId: String
) : Serializable
