/*
 * Sends a reply while chat is offline: sendOfflineMsg takes it with a priority and a callback
 * setting up its NetworkListener; telemetry comes from getTelemetryManager.
 */
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.notification.impl.MessageOperationManager

/** Queues replies for the offline message API. */
interface OfflineMessageHandler {
    fun sendOfflineMsg(
        data: OfflineMsgIQ,
        context: Context,
        priority: MessageOperationManager.MessagePriority,
        callback: NetworkListener<SendResult>.() -> Unit
    )

    fun getTelemetryManager(): MessageTelemetryManager
}
