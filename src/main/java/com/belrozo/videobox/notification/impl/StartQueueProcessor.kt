/*
 * Runs the message queue loop for MessageOperationManager, marking the processor active on entry
 * and inactive on exit. Each pass waits up to 100 ms for one message and processes it, then
 * retries pending messages and finishes the cycle. The loop repeats until the scope is cancelled
 * or the active flag is cleared.
 */
package com.belrozo.videobox.notification.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.proguard.Logger2

/**
 * 메시지 큐 처리 루프를 실행하는 suspend 함수.
 */
internal suspend fun CoroutineScope.startQueueProcessor() {

    MessageOperationManager.setProcessorActive(true)
    Logger2.info("MessageOperationManager", "Message queue processor started")

    try {
        // The loop ends when the coroutine is cancelled or when the active flag is cleared
        // elsewhere.
        while (isActive && MessageOperationManager.isProcessorActive()) {
            try {
                // 큐에서 메시지 가져오기 (100ms 타임아웃)
                val message = withTimeoutOrNull(100L) {
                    MessageOperationManager.fetchNextMessage()
                }

                if (message != null) {
                    // The queued counter is decremented only when a message was actually fetched,
                    // so it stays in step with the queue.
                    MessageOperationManager.queuedCount.decrementAndGet()
                    MessageOperationManager.processMessage(message)
                }

                // Retries and finishCycle run on every pass, including passes where the fetch
                // timed out.
                MessageOperationManager.retryPendingMessages()

                MessageOperationManager.finishCycle()

            } catch (e: Exception) {
                Logger2.error("MessageOperationManager", "Error in queue processor", e)
                // After an exception the loop waits one second before the next pass, so a
                // repeating error does not spin the loop.
                delay(1000L)
            }
        }
    } finally {
        // The finally block clears the flag even on cancellation, so later code sees the processor
        // as stopped.
        MessageOperationManager.setProcessorActive(false)
        Logger2.info("MessageOperationManager", "Message queue processor stopped")
    }
}
