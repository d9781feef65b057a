/*
 * Serializable holder for a single host ID, compared by value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionMarketPromptParam(
    val hostId: String,      // 主持人ID
) : Serializable
