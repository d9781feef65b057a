/*
 * Declares how a reaction is queued with a priority and a callback that configures its network
 * listener, and where the telemetry of reaction outcomes is kept.
 */
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.notification.impl.MessageOperationManager
import com.belrozo.videobox.notification.model.MsgEmojiReactionIQ

/** Queues reactions for the offline message API. */
interface MessageReactionHandler {
    fun opReaction(
        data: MsgEmojiReactionIQ,
        context: Context,
        priority: MessageOperationManager.MessagePriority,
        callback: NetworkListener<EmojiSendResult>.() -> Unit
    )

    fun getReactionTelemetry(): MessageReactionTelemetryManager
}
