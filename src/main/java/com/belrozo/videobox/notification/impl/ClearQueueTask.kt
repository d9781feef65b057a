/*
 * Empties the shared message queue and reports failure for every tracked message, so no caller is
 * left waiting on a send that will not happen. Pending queue entries are drained first. Then each
 * message's callback is looked up by id and given a result with status "-4". Only after that are
 * the id-keyed maps and the counter cleared, because the callbacks must be read before the maps
 * are emptied.
 */
package com.belrozo.videobox.notification.impl

import com.belrozo.videobox.notification.impl.MessageOperationManager.QueuedMessage
import com.belrozo.videobox.notification.impl.MessageOperationManager.createEmojiResult
import com.belrozo.videobox.notification.impl.MessageOperationManager.createOfflineResult
import com.belrozo.videobox.notification.impl.MessageOperationManager.emojiCallbacks
import com.belrozo.videobox.notification.impl.MessageOperationManager.invokeCallback
import com.belrozo.videobox.notification.impl.MessageOperationManager.invokeEmojiCallback
import com.belrozo.videobox.notification.impl.MessageOperationManager.messageCallbacks
import com.belrozo.videobox.notification.impl.MessageOperationManager.messageQueue
import com.belrozo.videobox.notification.impl.MessageOperationManager.queuedCount
import com.belrozo.videobox.notification.impl.MessageOperationManager.queuedMessages
import us.zoom.proguard.Logger2

internal suspend fun clearQueueTask() {
    // Drain pending queue items
    while (!messageQueue.isEmpty) {
        // Drained entries are dropped without any callback; failure is reported from
        // queuedMessages below.
        messageQueue.tryReceive()
    }

    // Clear all remaining messages with failure
    queuedMessages.values.forEach { message ->
        when (message.typeValue) {
            QueuedMessage.MessageType.OFFLINE_MESSAGE -> {
                // Messages with no registered callback are skipped silently.
                messageCallbacks[message.messageId]?.let { callback ->
                    invokeCallback(callback, createOfflineResult("-4", "Queue cleared"), false)
                }
            }

            QueuedMessage.MessageType.EMOJI_REACTION -> {
                emojiCallbacks[message.messageId]?.let { callback ->
                    invokeEmojiCallback(callback, createEmojiResult("-4", "Queue cleared"), false)
                }
            }
        }
    }

    // Reset all state
    queuedMessages.clear()
    messageCallbacks.clear()
    emojiCallbacks.clear()
    // Setting the count to 0 keeps it in step with the now empty maps.
    queuedCount.set(0)

    Logger2.e("MessageOperationManager", "Message queue cleared")
}
