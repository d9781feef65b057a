/*
 * Retries a failed emoji reaction by waiting retryDelay milliseconds and then putting it back on
 * the shared queue. The retry goes ahead only if the id is still in queuedMessages, so a message
 * removed during the wait, for example by clearQueueTask, is not re-sent. If the queue rejects it,
 * the message becomes FAILED and its map entries are dropped without the callback being invoked.
 */
package com.belrozo.videobox.notification.impl

import com.belrozo.videobox.notification.impl.MessageOperationManager.MessageStatus
import com.belrozo.videobox.notification.impl.MessageOperationManager.QueuedMessage
import com.belrozo.videobox.notification.impl.MessageOperationManager.emojiCallbacks
import com.belrozo.videobox.notification.impl.MessageOperationManager.messageQueue
import com.belrozo.videobox.notification.impl.MessageOperationManager.queuedMessages
import kotlinx.coroutines.delay
import us.zoom.proguard.Logger2

internal suspend fun handleEmojiFailureTask(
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
            emojiCallbacks.remove(queuedMessage.messageId)
            Logger2.e(
                "MessageOperationManager",
                "[handleEmojiFailure] Message queue has been fulfilled at present[id=${queuedMessage.messageId}]"
            )
        }
    }
}
