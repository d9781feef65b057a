/*
 * Suspends until the shared message queue has an entry, then removes it and returns it to the
 * caller.
 */
package com.belrozo.videobox.notification.impl

import com.belrozo.videobox.notification.impl.MessageOperationManager.QueuedMessage
import com.belrozo.videobox.notification.impl.MessageOperationManager.messageQueue

internal suspend fun startQueueProcessorMessageTask(): QueuedMessage {
    return messageQueue.receive()
}
