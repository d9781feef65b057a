/*
 * Retries a failed offline message by waiting retryDelay milliseconds and then re-enqueuing it on
 * the shared queue. Only messages still tracked in queuedMessages after the wait are retried, so
 * one cleared in the meantime stays gone. On rejection the message is marked FAILED and removed
 * from queuedMessages and messageCallbacks, and its callback is not called here.
 */
package com.belrozo.videobox.notification.impl

import com.belrozo.videobox.notification.impl.MessageOperationManager.MessageStatus
import com.belrozo.videobox.notification.impl.MessageOperationManager.QueuedMessage
import com.belrozo.videobox.notification.impl.MessageOperationManager.messageCallbacks
import com.belrozo.videobox.notification.impl.MessageOperationManager.messageQueue
import com.belrozo.videobox.notification.impl.MessageOperationManager.queuedMessages
import kotlinx.coroutines.delay
import us.zoom.proguard.Logger2

internal suspend fun handleMessageFailureTask(
    retryDelay: Long,
    queuedMessage: QueuedMessage
) {
    delay(retryDelay)
    if (queuedMessages.containsKey(queuedMessage.messageId)) {
        // Status is set to QUEUED before trySend and reverted to FAILED if the send fails.
        queuedMessage.status = MessageStatus.QUEUED
        val queuedResult = messageQueue.trySend(queuedMessage)
        if (queuedResult.isFailure) {
            queuedMessage.status = MessageStatus.FAILED
            queuedMessages.remove(queuedMessage.messageId)
            messageCallbacks.remove(queuedMessage.messageId)
            Logger2.e(
                "MessageOperationManager",
                "[handleMessageFailure] message queue has been fulfilled[id=${queuedMessage.messageId}]."
            )
        }
    }
}
