/*
 * Applies a batch of group message status updates inside a producer, then sends one result and
 * closes the channel. The first pass inserts each message into the status table. The second pass
 * updates delivered and read status per entry, so every insert finishes before any update starts.
 * Each failure is logged for its entry and the batch goes on.
 */
package com.norroria.service

import com.norroria.api.DebugLogHelper
import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.models.MessageStatusUpdate
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class MessageSeenDeliveredUpdater(
    private val groupId: String,
    private val updates: List<MessageStatusUpdate>,
    private val service: MessageStatusService
) {
    suspend fun run(coroutineScope: ProducerScope<MessageStatusService.UpdateResult>) {
        with(coroutineScope) {
            DebugLogHelper.logDebug(StringBuilder("#messageStatus updateMessageSeenAndDeliveredStatus initiated "), groupId, " #messageStatusUpdate ")
            updates.forEachIndexed { index, it ->
                try {
                    LogMessage.d(" #messageStatusUpdate ","#messageStatus MID ${it.chat.messageId}",)
                    val message = FlyDatabaseManager.MESSAGE.getMessage(it.chat.messageId)
                    // A message missing from the database makes the non-null assertion throw; the
                    // catch logs it and moves to the next entry.
                    service.insertGroupMessagesToStatusTable(message!!, it.messageChatType)
                } catch (e: Exception) {
                    ErrorLogger.logException("#Group status update Exception ", e, " #messageStatusUpdate ")
                }
            }
            DebugLogHelper.logDebug(StringBuilder("----------#message Deliverd AND Read info update Started---------- "), groupId, " #messageStatusUpdate ")
            updates.forEachIndexed { index, it ->
                try {
                    // The list index goes along with each update.
                    service.updateMessageStatus(it.chat, it.messageChatType, index)
                } catch (e: Exception) {
                    ErrorLogger.logException("#Message status update Exception ", e, " #messageStatusUpdate ")
                }
            }
            // The result always reports success, even when entries failed and were only logged.
            // trySend does not suspend, and its outcome is ignored.
            trySend(MessageStatusService.UpdateResult(groupId, updates, true)).isSuccess
            close()
            // The channel is already closed, so awaitClose returns at once and then runs
            // AwaitCloseLogger.
            awaitClose(AwaitCloseLogger)
        }
    }
}
