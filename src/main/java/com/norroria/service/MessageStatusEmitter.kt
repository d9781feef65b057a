/*
 * Emits one message id into the service's status update flow from a suspending call.
 */
package com.norroria.service

class MessageStatusEmitter(
    private val service: MessageStatusService,
    private val messageId: String
) {
    suspend fun emit() {
        service._messageStatusUpdateFlow.emit(messageId)
    }
}
